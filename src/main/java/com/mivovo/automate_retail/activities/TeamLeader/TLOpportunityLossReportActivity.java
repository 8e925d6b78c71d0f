/*
 * Fetches lost-opportunity records from a web service and shows them as a list, with an image in
 * place of the list when the report is empty. onCreate runs initializer, which builds the response
 * callback, the WebServiceCaller and the views, and then sends the GetOpportynityLossData request.
 * The reply comes back through the anonymous IVolleyResult in initVolleyCallback, which turns each
 * record into a TLOpportunityLossPojo row and fills the adapter. reloadOnConnectionFailure sends
 * the same request again, so a retry rebuilds the list from scratch.
 */
package com.mivovo.automate_retail.activities.TeamLeader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.activities.BaseActivity;
import com.mivovo.automate_retail.activities.DisplayDefectActivity;
import com.mivovo.automate_retail.activities.OpportunityLossActivity;
import com.mivovo.automate_retail.pojo.TLOpportunityLossPojo;
import com.mivovo.automate_retail.pojo.gson.GetOpportynityLossData.GetOpportynityLossData;
import com.mivovo.automate_retail.pojo.gson.GetOpportynityLossData.GetOpportynityLossDataResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;

import java.util.Locale;

public class TLOpportunityLossReportActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvReportOppLoss;
    private RecyclerView rvOppLoss;
    private SuperRecyclerAdapter<TLOpportunityLossPojo> adaperOppLoss;

    private ImageView ivRecordNotFoundOppLoss;

    private Gson gson;
    private LogInResponse loginResponse;
    private WebServiceCaller mWebService;
    private IVolleyResult mResultCallback = null;
    /**
     * This string is both the request tag passed to the web service and the key that
     * notifyResponse matches, so the two must stay identical.
     */
    private String API_GetOpportynityLossData = "GetOpportynityLossData";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tl_opp_loss_report);
        // initializer has to run first because it creates mWebService; calling the request before
        // it would dereference a null field.
        initializer();
        mWebService.getOpportynityLossDataJsonRequest(API_GetOpportynityLossData);

    }

    @Override
    public void reloadOnConnectionFailure() {
        // Repeats the onCreate request unchanged; the callback clears the adapter before
        // refilling, so a retry never doubles the rows.
        mWebService.getOpportynityLossDataJsonRequest(API_GetOpportynityLossData);
    }

    private void initializer() {

        // The callback must exist before the WebServiceCaller is built, because the constructor
        // receives the current value of mResultCallback, which is null until initVolleyCallback
        // assigns it.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback,TLOpportunityLossReportActivity.this);

        tvReportOppLoss = findViewById(R.id.tvReportOppLoss); tvReportOppLoss.setOnClickListener(this);
        ivRecordNotFoundOppLoss = findViewById(R.id.ivRecordNotFoundOppLoss);
        rvOppLoss = findViewById(R.id.rvOppLoss);
        rvOppLoss.setNestedScrollingEnabled(false);
        adaperOppLoss = new SuperRecyclerAdapter<TLOpportunityLossPojo>(rvOppLoss);

        gson = new GsonBuilder().create();
        // Login data is read as JSON from shared preferences under the key "LogIn" and parsed once
        // per screen creation.
        loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "LogIn"), LogInResponse.class);

    }


    @Override
    public void onClick(View v) {
        // Only tvReportOppLoss is given this listener in initializer, so its branch is the one
        // this screen can reach.
        switch (v.getId()) {
            case R.id.tvReportOppLoss:
                // Opens the screen for recording a new lost opportunity.
                startActivity(new Intent(TLOpportunityLossReportActivity.this, OpportunityLossActivity.class));
                break;
            case R.id.tvReportStockIssuesTL:
                startActivity(new Intent(TLOpportunityLossReportActivity.this, DisplayDefectActivity.class));
                break;
        }
    }


    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {

            // The callback keeps its own Gson instance, separate from the activity field, for
            // parsing replies.
            Gson gson = new GsonBuilder().create();

            @Override
            public void notifyResponse(String requestType, String result) {
                // Replies for any other request type are ignored.
                if (requestType.equals(API_GetOpportynityLossData)) {
                    GetOpportynityLossDataResponse getOpportynityLossDataResponse = gson.fromJson(result, GetOpportynityLossDataResponse.class);
                    // The type is compared case-insensitively, so "success" also counts; any other
                    // type leaves the list and both views exactly as they were.
                    if (getOpportynityLossDataResponse.getResponse().getType().equalsIgnoreCase("SUCCESS")) {
                        // Clearing first means each successful reply replaces the whole list
                        // instead of appending to it.
                        adaperOppLoss.clearData();
                        for (GetOpportynityLossData getOpportynityLossData :
                                getOpportynityLossDataResponse.getResponse().getData()) {
                            // Each record becomes one row; for example category "Shoes" and
                            // product "Sneaker" give "Shoes - Sneaker", and a remark "late" gives
                            // "Remark - late", while a null or empty remark gives an empty string
                            // so no label is shown.
                            TLOpportunityLossPojo tlOpportunityLossPojo = new TLOpportunityLossPojo
                                    (getOpportynityLossData.getReportedBy(),
                                            getOpportynityLossData.getLostDate(),
                                            String.format(Locale.ENGLISH,"%s - %s",
                                                    getOpportynityLossData.getCategoryName(), getOpportynityLossData.getProductName()),
                                            getOpportynityLossData.getBranchAddress(),
                                            TextUtils.isEmpty(getOpportynityLossData.getRemark())? "":
                                                    String.format(Locale.ENGLISH,"%s - %s","Remark", getOpportynityLossData.getRemark()));
                            adaperOppLoss.addElement(tlOpportunityLossPojo);

                        }
                        // An empty report swaps the list for the not-found image.
                        rvOppLoss.setVisibility(adaperOppLoss.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                        ivRecordNotFoundOppLoss.setVisibility(adaperOppLoss.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                    }
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // Every failure, whatever the request type, shows the same generic message and
                // leaves the current list untouched.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
            }
        };
    }

}
