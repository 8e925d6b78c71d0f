/*
 * Loads the SKUs on display for the user's branch from a web service, lists them with a deviation
 * switch on each row, and reports the switch states back. initializer creates the result callback,
 * then the WebServiceCaller, then sends the first details request. notifyResponse fills two lists
 * in matching order: skuUpdatePojoList for the adapter and deviationList for the report, so a
 * row's position indexes both. The row switch writes into deviationList, and the report button
 * serializes that list together with the stored login data. A successful report closes the screen.
 */
package com.mivovo.automate_retail.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.other.RoleHelper;
import com.mivovo.automate_retail.pojo.SKUDeviationPojo;
import com.mivovo.automate_retail.pojo.SKUUpdatePojo;
import com.mivovo.automate_retail.pojo.gson.GetSKUDisplayDetails.GetSKUDisplayDetailsData;
import com.mivovo.automate_retail.pojo.gson.GetSKUDisplayDetails.GetSKUDisplayResponse;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;
import com.galnerel.superrecyclerview.listeners.ViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SKUUpdateActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerSkuUpdate;
    private List<SKUUpdatePojo> skuUpdatePojoList;
    private SuperRecyclerAdapter<SKUUpdatePojo> adapter;
    private ImageView ivRecordNotFoundSkuUpdate;
    private Button btnReportDisplaySku, btnAddSku;

    /**
     * Holds one entry per listed product, in the same order as the adapter rows; each entry starts
     * at deviation 0 and the whole list is what gets sent as Deviations.
     */
    private List<SKUDeviationPojo> deviationList;

    //Web Service Caller
    WebServiceCaller mWebService;
    IVolleyResult mResultCallback = null;
    /**
     * These names also serve as request keys: notifyResponse and notifyError tell the two calls
     * apart by comparing api_name with them.
     */
    private String API_GetSKUDisplayDetails = "GetSKUDisplayDetails";
    private String API_ReportSKUCheckDeviation = "ReportSKUCheckDeviation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skuupdate);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        initializer();

        // Checked stores 0 and unchecked stores 1 at the row's position; this works only because
        // deviationList was filled in the same order as the adapter's elements, and the listener
        // must be registered after initializer has created the adapter.
        adapter.addClickOnViewListener(R.id.switchDeviation, new ViewClickListener<SKUUpdatePojo>() {
            @Override
            public void onViewClick(View view, int position, SKUUpdatePojo element) {
                SwitchCompat switchDeviation = (SwitchCompat) view;
                if (switchDeviation.isChecked()) {
                    deviationList.get(position).setDeviation(0);
                } else {
                    deviationList.get(position).setDeviation(1);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void reloadOnConnectionFailure() {
        // Re-issues only the details request; a deviation report that failed is not retried here.
        mWebService.getSkuDetailsJsonRequest(API_GetSKUDisplayDetails);
    }

    private void initializer() {
        deviationList = new ArrayList<>();
        recyclerSkuUpdate = findViewById(R.id.recyclerSkuUpdate);
        recyclerSkuUpdate.setNestedScrollingEnabled(false);
        adapter = new SuperRecyclerAdapter<>(recyclerSkuUpdate);

        //Calling WebService for Getting Sku Details
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);
        mWebService.getSkuDetailsJsonRequest(API_GetSKUDisplayDetails);

        ivRecordNotFoundSkuUpdate = findViewById(R.id.ivRecordNotFoundSkuUpdate);
        btnReportDisplaySku = findViewById(R.id.btnReportDisplaySku);
        btnAddSku = findViewById(R.id.btnAddSku);

        btnReportDisplaySku.setOnClickListener(this);
        btnAddSku.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReportDisplaySku:
                HashMap<String, Object> params = new HashMap<>();
                Gson gson = new GsonBuilder().create();
                // The login response is stored as JSON under the LogIn preference and is parsed
                // again here for the role, employee id and access token.
                LogInResponse logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "LogIn"), LogInResponse.class);
                int roleId = RoleHelper.getUserRole(logInResponse.getResponse().getData().getUserRoles());
                // Gson turns deviationList into JSON, which is then re-parsed into a JSONArray; if
                // that parse throws, Deviations is sent as null.
                JSONArray deviations = null;
                try {
                    deviations = new JSONArray(gson.toJson(deviationList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("BranchId", RoleHelper.getBranchId(roleId, this));
                params.put("Deviations", deviations);
                params.put("UserId", logInResponse.getResponse().getData().getEmpId());
                params.put("authToken", logInResponse.getResponse().getData().getAccessToken());
                mWebService.sendSkuDeviationJsonRequest(API_ReportSKUCheckDeviation, params);
                break;
            case R.id.btnAddSku:
                Intent addSkuIntent = new Intent(this, AddSkuActivity.class);
                startActivity(addSkuIntent);
                break;
        }
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String api_name, String response) {
                Gson gson = new GsonBuilder().create();

                if (api_name.equals(API_GetSKUDisplayDetails)) {
                    GetSKUDisplayResponse skuDislayResponse = gson.fromJson(response, GetSKUDisplayResponse.class);
                    // Any other response type leaves the list and the views as they were.
                    if (skuDislayResponse.getResponse().getType().equals("SUCCESS")) {
                        // Reset so that entries from an earlier load do not shift the positions
                        // used by the switch listener.
                        deviationList = new ArrayList<>();
                        if (skuDislayResponse.getResponse().getData().size() == 0) {
                            recyclerSkuUpdate.setVisibility(View.GONE);
                            ivRecordNotFoundSkuUpdate.setVisibility(View.VISIBLE);
                        } else {
                            ivRecordNotFoundSkuUpdate.setVisibility(View.GONE);
                            recyclerSkuUpdate.setVisibility(View.VISIBLE);
                            // The raw response is cached in preferences under GetSKUDisplayDetails
                            // only when it holds at least one SKU.
                            SharedPreferencesHelper.addPref(SKUUpdateActivity.this, "GetSKUDisplayDetails", response);

                            //Populating SKUPojo
                            skuUpdatePojoList = new ArrayList<>();
                            for (GetSKUDisplayDetailsData sku : skuDislayResponse.getResponse().getData()) {
                                // For example, category Phones, product X and unit 5 give the row
                                // title Phones - X and the subtitle 5 assigned; the matching
                                // deviation entry starts at 0 for the same product id.
                                skuUpdatePojoList.add(new SKUUpdatePojo(sku.getCategoryName() + " - " + sku.getProductName(), sku.getUnit().toString() + " assigned", sku.getProductId()));
                                deviationList.add(new SKUDeviationPojo(0, sku.getProductId()));
                            }
                            adapter.addElements(skuUpdatePojoList);
                            UserInterfaceUtils.showInfoDialog(SKUUpdateActivity.this, getString(R.string.msg_info_report_sku), "");
                        }
                    }
                } else if (api_name.equals(API_ReportSKUCheckDeviation)) {
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    UserInterfaceUtils.showToast(SKUUpdateActivity.this,gsonResponse.getResponse().getMessage());
                    // The server message is shown either way, but only SUCCESS closes the screen,
                    // so on failure the user stays and can report again.
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        finish();
                    }
                }
            }

            @Override
            public void notifyError(String api_name, VolleyError error) {
                // The same generic error toast is shown for both APIs.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
                if (api_name.equals(API_GetSKUDisplayDetails)) {

                } else if (api_name.equals(API_ReportSKUCheckDeviation)) {

                }
            }
        };
    }
}
