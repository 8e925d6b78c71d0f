/*
 * Lists absconding records from the GetUserAbscondingData service for a range of months, and lets
 * the user choose a new range. onCreate wires the views and a result callback, then requests a
 * default range worked out from today. After that, requests come from the two month fields: their
 * text changes feed one watcher, which checks the range and calls the same web-service method.
 * Every reply lands in the callback, which refills the shared list adapter or swaps in an
 * empty-state image. The report label opens AbscondingReportActivity.
 */
package com.mivovo.automate_retail.activities.TeamLeader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.activities.AbscondingReportActivity;
import com.mivovo.automate_retail.activities.BaseActivity;
import com.mivovo.automate_retail.pojo.gson.GetUserAbsconding.GetUserAbscondingData;
import com.mivovo.automate_retail.pojo.gson.GetUserAbsconding.GetUserAbscondingResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;
import com.rackspira.kristiawan.rackmonthpicker.RackMonthPicker;
import com.rackspira.kristiawan.rackmonthpicker.listener.DateMonthDialogListener;
import com.rackspira.kristiawan.rackmonthpicker.listener.OnCancelMonthDialogListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TLAbscondingActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerviewTLAbsconding;
    private EditText tvFromMonthAbsconding;
    private EditText tvToMonthAbsconding;
    private TextView reportAbsconding;

    //    Date Manupulations data
    private String selectedFromMonth = "", selectedToMonth = "";

    private SuperRecyclerAdapter<GetUserAbscondingData> adapter;
    private ImageView ivRecordNotFoundTLAbsconding;

    //    Service Initializer
    private WebServiceCaller mWebService;
    /**
     * Requests are sent under this name, and the callback matches replies against the same field,
     * so the two sides always agree.
     */
    private String API_GetUserAbscondingData = "GetUserAbscondingData";
    /**
     * Stays null until initVolleyCallback runs, and WebServiceCaller keeps whatever value it holds
     * when it is built.
     */
    private IVolleyResult mResultCallback = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tl_absconding);
        // initializer must run first because it creates mWebService, which the request below uses.
        initializer();
        getUserAbscondingData();
    }

    private void getUserAbscondingData() {
        // The default range runs from the current month moved back two to the current month, so it
        // covers three calendar months counting both ends.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -2);

        String fromMonthString = DateTimeUtils.getDateTime("MMM yyyy", cal.getTime());
        String toMonthString = DateTimeUtils.getCurrentDateTime("MMM yyyy");
        // The day count is whatever getMonthMaxDays returns for the To month. The watcher computes
        // it the same way for a chosen range.
        int monthMaxDays = DateTimeUtils.getMonthMaxDays("MMM yyyy", toMonthString);
        mWebService.getUserAbscondingJsonRequest(API_GetUserAbscondingData, fromMonthString, toMonthString, monthMaxDays);
    }

    private void initializer() {

        // The callback has to exist before WebServiceCaller is built, because the constructor is
        // handed mResultCallback; swapping these two steps would pass it null.
        initVolleyCallback();

        mWebService = new WebServiceCaller(mResultCallback, this);

        recyclerviewTLAbsconding = findViewById(R.id.recyclerviewTLAbsconding);
        recyclerviewTLAbsconding.setNestedScrollingEnabled(false);
        adapter = new SuperRecyclerAdapter<>(recyclerviewTLAbsconding);

        tvFromMonthAbsconding = findViewById(R.id.tvFromMonthAbsconding);
        tvFromMonthAbsconding.setOnClickListener(this);
        // Both fields share one watcher, so a change to either field re-reads both of them.
        tvFromMonthAbsconding.addTextChangedListener(onMonthChange);

        tvToMonthAbsconding = findViewById(R.id.tvToMonthAbsconding);
        tvToMonthAbsconding.setOnClickListener(this);
        tvToMonthAbsconding.addTextChangedListener(onMonthChange);

        reportAbsconding = findViewById(R.id.reportAbsconding);
        reportAbsconding.setOnClickListener(this);

        ivRecordNotFoundTLAbsconding = findViewById(R.id.ivRecordNotFoundTLAbsconding);
    }

    /**
     * Fires after a month picker writes its label into either field. Nothing is sent until both
     * fields have text, so a first pick alone only stores the values; each pick after that sends a
     * fresh request.
     */
    private TextWatcher onMonthChange = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            selectedFromMonth = tvFromMonthAbsconding.getText().toString();
            selectedToMonth = tvToMonthAbsconding.getText().toString();

            if (!TextUtils.isEmpty(selectedFromMonth) && !TextUtils.isEmpty(selectedToMonth)) {

                // Labels are parsed with the same "MMM yyyy" pattern used to build the default
                // range, so the picker's monthLabel must match that pattern.
                Date fromDate = DateTimeUtils.getDateTimeFromString("MMM yyyy", selectedFromMonth);
                Date toDate = DateTimeUtils.getDateTimeFromString("MMM yyyy", selectedToMonth);

                //  conditions for date(To Date and From Date) comparison using Date Object
                // the From month must not be later than the To month
                if (fromDate.after(toDate) || toDate.before(fromDate)) {
                    UserInterfaceUtils.showToast(TLAbscondingActivity.this, "Invalid Date Range");
                } else {

                    // As with the default range, the day count comes from the To month only,
                    // whatever the From month is.
                    int daysCount = DateTimeUtils.getMonthMaxDays("MMM yyyy", selectedToMonth);

                    mWebService.getUserAbscondingJsonRequest(API_GetUserAbscondingData, selectedFromMonth, selectedToMonth, daysCount);

                }
            }
        }
    };

    @Override
    public void reloadOnConnectionFailure() {
        // A reload always re-sends the default range computed from today, not the months chosen in
        // the fields.
        getUserAbscondingData();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.reportAbsconding:
                startActivity(new Intent(this, AbscondingReportActivity.class));
                break;
            case R.id.tvFromMonthAbsconding:
                // The picker always opens on the current month and year, not on the field's
                // present value. Confirming writes the label into the field, which fires
                // onMonthChange and starts a request.
                new RackMonthPicker(this)
                        .setLocale(Locale.getDefault())
                        .setColorTheme(R.color.colorPrimary)
                        .setSelectedMonth(Calendar.getInstance().get(Calendar.MONTH))
                        .setSelectedYear(Calendar.getInstance().get(Calendar.YEAR))
                        .setPositiveButton(new DateMonthDialogListener() {
                            @Override
                            public void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel) {
                                tvFromMonthAbsconding.setText(monthLabel);
                            }
                        })
                        .setNegativeButton(new OnCancelMonthDialogListener() {
                            @Override
                            public void onCancel(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.tvToMonthAbsconding:
                new RackMonthPicker(this)
                        .setLocale(Locale.getDefault())
                        .setColorTheme(R.color.colorPrimary)
                        .setSelectedMonth(Calendar.getInstance().get(Calendar.MONTH))
                        .setSelectedYear(Calendar.getInstance().get(Calendar.YEAR))
                        .setPositiveButton(new DateMonthDialogListener() {
                            @Override
                            public void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel) {
                                tvToMonthAbsconding.setText(monthLabel);
                            }
                        })
                        .setNegativeButton(new OnCancelMonthDialogListener() {
                            @Override
                            public void onCancel(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            // One Gson instance is created along with the callback and reused for every reply.
            Gson gson = new GsonBuilder()
                    .create();

            @Override
            public void notifyResponse(String apiName, String response) {
                if (apiName.equals(API_GetUserAbscondingData)) {
                    GetUserAbscondingResponse userAbscondingResponse = gson.fromJson(response, GetUserAbscondingResponse.class);
                    // Only a SUCCESS reply touches the list; any other type leaves the previous
                    // rows and visibility as they were.
                    if (userAbscondingResponse.getResponse().getType().equals("SUCCESS")) {
                        // Clearing first makes each successful reply replace the rows instead of
                        // adding to them. An empty data list then hides the list and shows the
                        // not-found image, and a non-empty one does the reverse.
                        adapter.clearData();
                        if (userAbscondingResponse.getResponse().getData().size() == 0) {
                            recyclerviewTLAbsconding.setVisibility(View.GONE);
                            ivRecordNotFoundTLAbsconding.setVisibility(View.VISIBLE);
                        } else {
                            ivRecordNotFoundTLAbsconding.setVisibility(View.GONE);
                            recyclerviewTLAbsconding.setVisibility(View.VISIBLE);
                            adapter.addElements(userAbscondingResponse.getResponse().getData());
                        }
                    }
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // Every failed request shows the same generic error toast, whatever its API name,
                // and leaves the list unchanged.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
                if (apiName.equals(API_GetUserAbscondingData)) {
                }
            }
        };
    }
}
