/*
 * Shows pending new-SKU entries as a list. The activity requests GetPendingSKUDisplay on creation
 * and again on a connection-failure reload. The callback parses the reply with Gson and, on
 * success, rebuilds the list from the response's table rows. Each row carries the creator, created
 * date, branch, a "category - product" label and an optional remark line.
 */
package com.mivovo.automate_retail.activities.TeamLeader;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.activities.BaseActivity;
import com.mivovo.automate_retail.pojo.PendingNewSkuPojo;
import com.mivovo.automate_retail.pojo.gson.GetPendingSKUDisplay.GetPendingSKUDisplayResponse;
import com.mivovo.automate_retail.pojo.gson.GetPendingSKUDisplay.Table;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;

import java.util.Locale;

public class TLNewSkuReportActivity extends BaseActivity implements View.OnClickListener {

    // Variables
    private TextView tvReportOppLoss;
    private RecyclerView rvNewSku;
    private Button btnCompletedStock;
    private WebServiceCaller mWebService;
    private IVolleyResult mResultCallback = null;
    /**
     * The API name is sent with the request and compared in the callback to route the reply.
     */
    private String API_GetPendingSKUDisplay = "GetPendingSKUDisplay";
    private SuperRecyclerAdapter<PendingNewSkuPojo> adapterNewSku;
    private ImageView ivRecordNotFoundOppLoss;
    private LogInResponse loginResponse;
    private Gson gson;


    // Life cycle overriden methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tl_new_sku_report);
        // initializer has to finish first, since the request needs mWebService and the reply needs
        // adapterNewSku.
        initializer();
        mWebService.getPendingSKUDisplayJsonRequest(API_GetPendingSKUDisplay);
    }

    @Override
    public void reloadOnConnectionFailure() {
        // Re-sends the same request; since the callback clears the adapter before adding rows, a
        // reload replaces the list instead of extending it.
        mWebService.getPendingSKUDisplayJsonRequest(API_GetPendingSKUDisplay);
    }

    // Initializer methods
    private void initializer() {
        ivRecordNotFoundOppLoss = findViewById(R.id.ivRecordNotFoundOppLoss);
        initVolleyCallback();
        // initVolleyCallback runs just before this line so the caller receives the built callback
        // and not the field's initial null.
        mWebService = new WebServiceCaller(mResultCallback, this);
        rvNewSku = findViewById(R.id.rvNewSku);
        rvNewSku.setNestedScrollingEnabled(false);
        adapterNewSku = new SuperRecyclerAdapter<>(rvNewSku);
        gson = new GsonBuilder().create();
        // The stored "LogIn" preference JSON is parsed into loginResponse with the activity's Gson
        // instance.
        loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "LogIn"), LogInResponse.class);
    }

    // Overridden Methods
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    //VolleyMethods
    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            Gson gson = new GsonBuilder().create();

            public void notifyResponse(String apiName, String response) {
                if (apiName.equals(API_GetPendingSKUDisplay)) {
                    GetPendingSKUDisplayResponse newSkuResponse = gson.fromJson(response, GetPendingSKUDisplayResponse.class);
                    // Unlike the other team-leader screens, this type check ignores case, so
                    // "success" also counts.
                    if (newSkuResponse.getResponse().getType().equalsIgnoreCase("SUCCESS")) {
                        // Rows are cleared before adding, so an empty table just leaves the list
                        // empty and a reload replaces the earlier rows.
                        adapterNewSku.clearData();
                        for (Table table : newSkuResponse.getResponse().getData().getTable()) {
                            // For example, category "Snacks" and product "Chips" give "Snacks -
                            // Chips". A remark "Low shelf" becomes "Remark - Low shelf", while a
                            // null or empty remark gives an empty string.
                            PendingNewSkuPojo pendingNewSku = new PendingNewSkuPojo(table.getCreatedBy(), table.getCreatedDate(),
                                    table.getBranchName(), String.format(Locale.ENGLISH, "%s - %s", table.getCategoryName(), table.getProductName()),
                                    TextUtils.isEmpty(table.getFISRemark()) ? "" : String.format(Locale.ENGLISH, "%s - %s", "Remark", table.getFISRemark()));
                            adapterNewSku.addElement(pendingNewSku);
                        }
                    }
                }

            }

            public void notifyError(String apiName, VolleyError error) {
                // Every failing request shows the same generic error toast, whatever its API name.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));

            }
        };
    }
}
