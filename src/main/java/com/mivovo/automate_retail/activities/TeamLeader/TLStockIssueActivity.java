/*
 * Fetches an out-of-stock report from a web service and lists it, with an image in place of the
 * list when the report is empty. onCreate runs initializer, which creates the staging list, the
 * response callback, the WebServiceCaller, the adapter and the parsed login, and then
 * getOutOfStockReport posts the request. The IVolleyResult built in initVolleyCallback parses the
 * reply, builds one TLStockIssuePojo per record into the staging list, and hands the whole list to
 * the adapter. reloadOnConnectionFailure calls getOutOfStockReport again.
 */
package com.mivovo.automate_retail.activities.TeamLeader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.activities.BaseActivity;
import com.mivovo.automate_retail.activities.DisplayDefectActivity;
import com.mivovo.automate_retail.pojo.TLStockIssuePojo;
import com.mivovo.automate_retail.pojo.gson.GetOutOfStockReport.GetOutOfStockReportData;
import com.mivovo.automate_retail.pojo.gson.GetOutOfStockReport.GetOutOfStockReportResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TLStockIssueActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvReportStockIssuesTL;
    /**
     * Staging list reused for every reply: it is cleared on each successful response, refilled,
     * then handed to the adapter in one call.
     */
    private List<TLStockIssuePojo> tlStockIssuePojoList;
    private RecyclerView recyclerviewTLIssueReport;
    private SuperRecyclerAdapter<TLStockIssuePojo> adapter;
    private Button btnCompletedStock;
    private ImageView ivRecordNotFoundTLIssue;
    private LogInResponse loginResponse;

    private Gson gson;
    private WebServiceCaller mWebService;
    private IVolleyResult mResultCallback = null;
    private String API_GetOutOfStockReport = "GetOutOfStockReport";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tl_stock_issue);
        initializer();
        // initializer must run first, because getOutOfStockReport reads loginResponse and
        // mWebService, which it sets.
        getOutOfStockReport();
    }

    @Override
    public void reloadOnConnectionFailure() {
        getOutOfStockReport();
    }

    /**
     * Builds the request body each call, so a retry picks up the current login values; BranchId
     * and DealerId are always 0 and ManagerId is the logged-in employee id.
     */
    private void getOutOfStockReport() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("BranchId", 0);
        params.put("DealerId", 0);
        params.put("ManagerId", loginResponse.getResponse().getData().getEmpId());
        params.put("authToken", loginResponse.getResponse().getData().getAccessToken());
        // The reply is delivered to the callback under API_GetOutOfStockReport, which
        // notifyResponse matches.
        mWebService.getOutOfStockReportJsonRequest(API_GetOutOfStockReport, params);

    }


    private void initializer() {
        tvReportStockIssuesTL = findViewById(R.id.tvReportStockIssuesTL);
        tvReportStockIssuesTL.setOnClickListener(this);
        ivRecordNotFoundTLIssue = findViewById(R.id.ivRecordNotFoundTLIssue);
        // The staging list is created before the callback exists, so any reply finds it ready.
        tlStockIssuePojoList = new ArrayList<>();

        // Must precede the WebServiceCaller constructor, which receives mResultCallback and would
        // otherwise get null.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, TLStockIssueActivity.this);

        recyclerviewTLIssueReport = findViewById(R.id.recyclerviewTLIssueReport);
        adapter = new SuperRecyclerAdapter<TLStockIssuePojo>(recyclerviewTLIssueReport);

        gson = new GsonBuilder().create();
        // Login data is parsed from the "LogIn" preference; getOutOfStockReport reads the employee
        // id and access token from it.
        loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "LogIn"), LogInResponse.class);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReportStockIssuesTL:
                // The report text opens the defect display screen.
                startActivity(new Intent(TLStockIssueActivity.this, DisplayDefectActivity.class));
                break;
        }

    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {

            Gson gson = new GsonBuilder().create();

            @Override
            public void notifyResponse(String requestType, String result) {
                // Replies with any other request tag are ignored.
                if (requestType.equals(API_GetOutOfStockReport)) {
                    GetOutOfStockReportResponse getOutOfStockReportResponse = gson.fromJson(result, GetOutOfStockReportResponse.class);
                    // Matching is case-sensitive, so only the exact type "SUCCESS" touches the
                    // list; any other reply leaves the screen as it was.
                    if (getOutOfStockReportResponse.getResponse().getType().equals("SUCCESS")) {
                        // Both the adapter and the staging list are cleared so a retried request
                        // replaces the rows instead of adding to them.
                        adapter.clearData();
                        tlStockIssuePojoList.clear();
                        if (getOutOfStockReportResponse.getResponse().getData().size() > 0) {
                            ivRecordNotFoundTLIssue.setVisibility(View.GONE);
                            recyclerviewTLIssueReport.setVisibility(View.VISIBLE);
                            for (GetOutOfStockReportData outOfStockReport :
                                    getOutOfStockReportResponse.getResponse().getData()) {
                                // Each row combines pairs of fields with " - ": reporter and date,
                                // the remark label and remark, dealer and branch, and category and
                                // product; for example dealer "North" and branch "Main" give
                                // "North - Main".
                                tlStockIssuePojoList.add(new TLStockIssuePojo(String.format("%s - %s", outOfStockReport.getReportedBy(), outOfStockReport.getReportedDate()),
                                        String.format("%s - %s", getResources().getString(R.string.remark), outOfStockReport.getRemark()),
                                        String.format("%s - %s", outOfStockReport.getDealerName(), outOfStockReport.getBranchName()),
                                        0, String.format(Locale.ENGLISH, "%s - %s", outOfStockReport.getCategoryName(), outOfStockReport.getProductName())
                                ));

                            }

                            // All rows are added in one call after the loop rather than one at a
                            // time.
                            adapter.addElements(tlStockIssuePojoList);

                        } else {

                            // An empty report hides the list and shows the not-found image.
                            recyclerviewTLIssueReport.setVisibility(View.GONE);
                            ivRecordNotFoundTLIssue.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // Every failure shows the same generic message and leaves the current list
                // unchanged.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
            }
        };
    }

}
