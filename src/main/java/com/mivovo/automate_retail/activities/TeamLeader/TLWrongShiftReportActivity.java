/*
 * Shows a team leader the wrong-shift reports from the last two months and lets them dial the
 * person named on a row or open the report screen. onCreate builds the views, the adapter and the
 * Volley callback through initializer, sends the request, then attaches the row click handlers.
 * The reply arrives in notifyResponse, which rebuilds tlWrongShiftPojoList and passes it to the
 * adapter, or shows the empty-state image when there are no rows. reloadOnConnectionFailure sends
 * the same request again, and because a reply first empties the old rows, a retry replaces them
 * instead of adding to them.
 */
package com.mivovo.automate_retail.activities.TeamLeader;

import android.content.Intent;
import android.net.Uri;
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
import com.mivovo.automate_retail.activities.ReportWrongDealerActivity;
import com.mivovo.automate_retail.pojo.TLWrongShiftPojo;
import com.mivovo.automate_retail.pojo.gson.GetWrongShiftReport.GetWrongShiftReportData;
import com.mivovo.automate_retail.pojo.gson.GetWrongShiftReport.GetWrongShiftReportResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;
import com.galnerel.superrecyclerview.listeners.ViewClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TLWrongShiftReportActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvReportWrongDealerTL;
    private ImageView ivRecordNotFoundTLShift;
    private List<TLWrongShiftPojo> tlWrongShiftPojoList;
    private RecyclerView recyclerviewTLWrongShift;
    private SuperRecyclerAdapter<TLWrongShiftPojo> adapter;

    //Volley and Gson
    private WebServiceCaller mWebService;
    /**
     * Null until initVolleyCallback runs; WebServiceCaller receives this reference when it is
     * constructed, so the callback must be assigned before that.
     */
    private IVolleyResult mResultCallback = null;
    /**
     * Used both as the endpoint name passed to WebServiceCaller and as the key that notifyResponse
     * and notifyError compare apiName against.
     */
    private String API_GetWrongShiftReport = "GetWrongShiftReport";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tl_wrong_shift_report);
        initializer();

        // Runs after initializer, which must already have created mWebService.
        getWrongShiftReport();

        adapter.addClickOnViewListener(R.id.ivEditWrongDealerTL, new ViewClickListener<TLWrongShiftPojo>() {
            @Override
            public void onViewClick(View view, int position, TLWrongShiftPojo element) {
                // Only shows the name and phone as a toast; tapping the edit icon does not open an
                // editor.
                UserInterfaceUtils.showToast(TLWrongShiftReportActivity.this, element.getNamePhone());
            }
        });

        adapter.addClickOnViewListener(R.id.ivPhone, new ViewClickListener<TLWrongShiftPojo>() {
            @Override
            public void onViewClick(View view, int position, TLWrongShiftPojo element) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse(String.format("%s:%s", "tel", element.getContactNumber())));
                startActivity(phoneIntent);
            }
        });

    }

    private void getWrongShiftReport() {
        Calendar cal = Calendar.getInstance();
        // Subtracting two months keeps the day of month where it can; a 31st becomes the last day
        // of a shorter target month. Both bounds are sent as day, short month name and year.
        cal.add(Calendar.MONTH, -2);
        String strFromMonth = DateTimeUtils.getDateTime("dd MMM yyyy", cal.getTime());
        String strToMonth = DateTimeUtils.getCurrentDateTime("dd MMM yyyy");
        mWebService.getWrongShiftReportJsonRequest(API_GetWrongShiftReport, strFromMonth, strToMonth);
    }

    @Override
    public void reloadOnConnectionFailure() {
        getWrongShiftReport();
    }

    private void initializer() {
        tvReportWrongDealerTL = findViewById(R.id.tvReportWrongDealerTL);
        tvReportWrongDealerTL.setOnClickListener(this);
        ivRecordNotFoundTLShift = findViewById(R.id.ivRecordNotFoundTLShift);
        tlWrongShiftPojoList = new ArrayList<>();
        recyclerviewTLWrongShift = findViewById(R.id.recyclerviewTLWrongShift);
        recyclerviewTLWrongShift.setNestedScrollingEnabled(false);
        adapter = new SuperRecyclerAdapter<>(recyclerviewTLWrongShift);
        // Must come before the WebServiceCaller constructor, otherwise the caller would be handed
        // a null callback.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvReportWrongDealerTL:
                startActivity(new Intent(this, ReportWrongDealerActivity.class));
                break;
        }
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            Gson gson = new GsonBuilder().create();

            @Override
            public void notifyResponse(String apiName, String response) {
                // One callback serves every call this screen makes, so replies are routed by API
                // name.
                if (apiName.equals(API_GetWrongShiftReport)) {
                    GetWrongShiftReportResponse wrongShiftReportResponse = gson.fromJson(response, GetWrongShiftReportResponse.class);
                    // Any type other than SUCCESS leaves the current rows and visibility
                    // unchanged.
                    if (wrongShiftReportResponse.getResponse().getType().equals("SUCCESS")) {
                        // The adapter and the backing list are both emptied first, so a reload
                        // replaces the rows rather than duplicating them.
                        adapter.clearData();
                        tlWrongShiftPojoList.clear();
                        if (wrongShiftReportResponse.getResponse().getData().size() > 0) {
                            ivRecordNotFoundTLShift.setVisibility(View.GONE);
                            recyclerviewTLWrongShift.setVisibility(View.VISIBLE);
                            for (GetWrongShiftReportData wrongShiftData : wrongShiftReportResponse.getResponse().getData()) {
                                // Each server entry becomes one row: dealer and branch joined by "
                                // - ", the remark prefixed with the localized remark label, the
                                // fixed edit icon, the contact number and the reported date.
                                tlWrongShiftPojoList.add(
                                        new TLWrongShiftPojo(
                                                wrongShiftData.getUserName(),
                                                String.format(Locale.ENGLISH, "%s - %s", wrongShiftData.getDealerName(), wrongShiftData.getBranchName()),
                                                String.format(Locale.ENGLISH, "%s - %s", getResources().getString(R.string.remark), wrongShiftData.getRemark()),
                                                R.drawable.ic_mode_edit_black_24dp,
                                                wrongShiftData.getContactNumber(),
                                                wrongShiftData.getReportedDate()
                                        )
                                );
                            }
                            adapter.addElements(tlWrongShiftPojoList);
                        } else {
                            // An empty data list swaps the recycler out for the no-record image.
                            recyclerviewTLWrongShift.setVisibility(View.GONE);
                            ivRecordNotFoundTLShift.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // Shown for every failed call, whatever the apiName.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
                if (apiName.equals(API_GetWrongShiftReport)) {

                }
            }
        };
    }
}
