/*
 * Shows the team's SKU deviation report in a list, or an empty-state image when there are no
 * entries. On creation the activity builds its views and a web service caller wired to a result
 * callback, then requests the report. The callback parses the JSON reply with Gson and refreshes
 * the list. Tapping the report label opens the SKU update screen, and a connection-failure reload
 * sends the same request again.
 */
package com.mivovo.automate_retail.activities.TeamLeader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.activities.BaseActivity;
import com.mivovo.automate_retail.activities.SKUUpdateActivity;
import com.mivovo.automate_retail.pojo.gson.GetTeamSKUDeviation.GetTeamSKUDeviationData;
import com.mivovo.automate_retail.pojo.gson.GetTeamSKUDeviation.GetTeamSKUDeviationResponse;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;

public class TLDisplayDeviationReportActivity extends BaseActivity implements View.OnClickListener {
    // Variables
    private TextView tvReportDeviationTL;
    private RecyclerView recyclerviewTLDisplayDeviation;
    private WebServiceCaller mWebService;
    private IVolleyResult mResultCallback = null;
    /**
     * The API name is passed with each request and compared in the callback, so it also serves as
     * the key that routes replies to the right branch.
     */
    private String API_GetTeamSKUDeviationReport = "GetTeamSKUDeviationReport";
    private SuperRecyclerAdapter<GetTeamSKUDeviationData> adapter;
    private ImageView ivRecordNotFoundTLDisplay;

    // Life cycle methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tl_display_deviation_report);
        // initializer must run first, because it creates mWebService and the adapter that the
        // request and its reply rely on.
        initializer();
        mWebService.getTeamSKUDeviationJsonRequest(API_GetTeamSKUDeviationReport);
    }

    @Override
    public void reloadOnConnectionFailure() {
        // Re-sends the same report request; the reply goes through the same callback, which clears
        // old rows before adding new ones, so repeated loads do not duplicate entries.
        mWebService.getTeamSKUDeviationJsonRequest(API_GetTeamSKUDeviationReport);
    }

    // Initializer methods
    private void initializer() {
        tvReportDeviationTL = findViewById(R.id.tvReportDeviationTL);
        tvReportDeviationTL.setOnClickListener(this);
        ivRecordNotFoundTLDisplay = findViewById(R.id.ivRecordNotFoundTLDisplay);
        // The callback has to be built before WebServiceCaller, because the caller receives
        // mResultCallback at construction and would otherwise get its initial null.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);
        recyclerviewTLDisplayDeviation = findViewById(R.id.recyclerviewTLDisplayDeviation);
        adapter = new SuperRecyclerAdapter<>(recyclerviewTLDisplayDeviation);
    }

    // Overridden Methods
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvReportDeviationTL:
                // Opens SKUUpdateActivity on top of this screen; the report is not reloaded when
                // the user comes back.
                startActivity(new Intent(TLDisplayDeviationReportActivity.this, SKUUpdateActivity.class));
                break;
        }
    }

    //VolleyMethods
    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            Gson gson =new GsonBuilder().create();
            public void notifyResponse(String apiName, String response) {
                if (apiName.equals(API_GetTeamSKUDeviationReport)) {
                    GetTeamSKUDeviationResponse teamSKUDeviationResponse=gson.fromJson(response,GetTeamSKUDeviationResponse.class);
                    // Only a type of exactly "SUCCESS" (case-sensitive) changes the screen; any
                    // other type leaves the current rows and visibility as they were.
                    if (teamSKUDeviationResponse.getResponse().getType().equals("SUCCESS")) {
                        // Clearing before the size check means an empty result also removes rows
                        // left from an earlier load.
                        adapter.clearData();
                        // For example, 0 entries hides the list and shows the not-found image,
                        // while 3 entries hides the image, shows the list and adds those 3 rows.
                        if(teamSKUDeviationResponse.getResponse().getData().size()==0){
                            recyclerviewTLDisplayDeviation.setVisibility(View.GONE);
                            ivRecordNotFoundTLDisplay.setVisibility(View.VISIBLE);
                        }
                        else{
                            ivRecordNotFoundTLDisplay.setVisibility(View.GONE);
                            recyclerviewTLDisplayDeviation.setVisibility(View.VISIBLE);
                            adapter.addElements(teamSKUDeviationResponse.getResponse().getData());
                        }
                    }
                }
            }

            public void notifyError(String apiName, VolleyError error) {
                // The error toast is shown for every failing API name, before any per-API
                // handling.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
                if (apiName.equals(API_GetTeamSKUDeviationReport)) {

                }
            }
        };
    }
}
