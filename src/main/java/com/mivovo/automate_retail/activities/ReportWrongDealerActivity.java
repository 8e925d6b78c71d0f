/*
 * Screen where a user reports that their assigned shift, dealer, branch or week-off day is wrong
 * and submits the corrected values. The four fields start with the user's values from RoleHelper.
 * Shift, dealer and branch lists are fetched through WebServiceCaller, and each successful list
 * reply is cached raw in SharedPreferences and turned into a dropdown. Changing the dealer clears
 * the branch and fetches branches again, filtered by the dealer name shown when the reply arrives.
 * Submitting checks that the fields are filled, asks for confirmation, maps the names back to IDs
 * from the cached replies and posts the report; a SUCCESS reply shows its message and closes the
 * screen.
 */
package com.mivovo.automate_retail.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.other.RoleHelper;
import com.mivovo.automate_retail.pojo.gson.GetBranches.GetBranchesData;
import com.mivovo.automate_retail.pojo.gson.GetBranches.GetBranchesResponse;
import com.mivovo.automate_retail.pojo.gson.GetDealers.DealersData;
import com.mivovo.automate_retail.pojo.gson.GetDealers.GetDealersResponse;
import com.mivovo.automate_retail.pojo.gson.GetShifts.GetShiftsData;
import com.mivovo.automate_retail.pojo.gson.GetShifts.GetShiftsResponse;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportWrongDealerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read-only selection fields. Their text is matched against the cached server names on submit,
     * so a value counts only if it equals a name exactly.
     */
    private AutoCompleteTextView tvShiftReport, tvDealerReport, tvBranchReport, tvWeekOffReport;
    private EditText etRemarkReport;
    private Button btnReportWrongDealer;
    private WebServiceCaller mWebService;
    /**
     * Built by initVolleyCallback and handed to WebServiceCaller, so it must exist before
     * mWebService is created; otherwise the caller receives null.
     */
    private IVolleyResult mResultCallback = null;
    private List<String> weekOffsList;
    /**
     * notifyResponse and notifyError compare their apiName argument against these names to route
     * each reply.
     */
    private String API_GetShifts = "GetShifts";
    private String API_GetDealers = "GetDealers";
    private String API_GetBranches = "GetBranches";
    private String API_ReportBranchChange = "ReportBranchChange";
    /**
     * Wrappers that show validation errors. The shared text watcher clears each one when its field
     * changes.
     */
    private TextInputLayout tilShift, tilDealer, tilBranch, tilWeekOff;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_wrong_dealer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // initializer must run first: addWeekOffsSpinner needs tvWeekOffReport, and the three
        // requests below need mWebService.
        initializer();
        addWeekOffsSpinner();
        // The three list requests are independent, so their replies may come back in any order.
        // Each reply fills only its own dropdown. The first branch list is filtered by the dealer
        // name prefilled in initializer.
        mWebService.getShiftsJsonRequest(API_GetShifts);
        mWebService.getDealersJsonRequest(API_GetDealers);
        mWebService.getAllBranchesJsonRequest(API_GetBranches);
    }

    private void initializer() {
        initVolleyCallback();
        // The callback is passed in here, which is why initVolleyCallback has to run on the line
        // before.
        mWebService = new WebServiceCaller(mResultCallback, this);
        Gson gson = new GsonBuilder().create();
        // Expects a saved "LogIn" JSON. The role id taken from it selects which stored shift,
        // dealer, branch and week-off values prefill the fields.
        LogInResponse logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "LogIn"), LogInResponse.class);
        int roleId = RoleHelper.getUserRole(logInResponse.getResponse().getData().getUserRoles());

        tvShiftReport = findViewById(R.id.tvShiftReport);
        // The shift is shown as "from to to", for example "09:00" and "18:00" give "09:00 to
        // 18:00". notifyResponse and confirmationPositive rebuild the same format, so this text
        // can be matched back to a shift.
        tvShiftReport.setText(String.format("%s to %s", RoleHelper.getShiftFromTime(roleId, this), RoleHelper.getShiftToTime(roleId, this)));
        // A null key listener blocks typing, so the value changes only through the dropdown or
        // setText.
        tvShiftReport.setKeyListener(null);
        tvDealerReport = findViewById(R.id.tvDealerReport);
        tvDealerReport.setText(RoleHelper.getDealerName(roleId, this));
        tvDealerReport.setKeyListener(null);
        tvBranchReport = findViewById(R.id.tvBranchReport);
        tvBranchReport.setText(RoleHelper.getBranchName(roleId, this));
        tvBranchReport.setKeyListener(null);
        tvWeekOffReport = findViewById(R.id.tvWeekOffReport);
        tvWeekOffReport.setText(RoleHelper.getWeekOffDay(roleId, this));
        tvWeekOffReport.setKeyListener(null);
        etRemarkReport = findViewById(R.id.etRemarkReport);
        btnReportWrongDealer = findViewById(R.id.btnReportWrongDealer);
        btnReportWrongDealer.setOnClickListener(this);
        tilShift = findViewById(R.id.til_shift);
        tilDealer = findViewById(R.id.til_dealer);
        tilBranch = findViewById(R.id.til_branch);
        tilWeekOff = findViewById(R.id.til_weekoff);
        // The watchers are attached after the prefill, so setting the initial dealer text neither
        // clears the branch nor fires an extra branch request.
        tvShiftReport.addTextChangedListener(textWatcher);
        tvDealerReport.addTextChangedListener(textWatcher);
        tvBranchReport.addTextChangedListener(textWatcher);
        tvWeekOffReport.addTextChangedListener(textWatcher);
    }


    /**
     * Re-issues the same three list requests as onCreate. Successful replies overwrite the cached
     * JSON and replace the adapters.
     */
    @Override
    public void reloadOnConnectionFailure() {
        mWebService.getShiftsJsonRequest(API_GetShifts);
        mWebService.getDealersJsonRequest(API_GetDealers);
        mWebService.getAllBranchesJsonRequest(API_GetBranches);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen. Every item, the arrow included, is still passed
        // on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Installs a new adapter each time a shift list arrives, replacing the previous one.
     */
    public void addShiftsDropDown(List<String> fromToShiftList) {
        ArrayAdapter<String> shiftAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, fromToShiftList);
        tvShiftReport.setAdapter(shiftAdapter);
        // Touching the field hides the keyboard and opens the full list. Returning false lets the
        // view keep its normal touch handling.
        tvShiftReport.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(ReportWrongDealerActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    /**
     * Same pattern as addShiftsDropDown, applied to the dealer names.
     */
    public void addDealersDropDown(List<String> dealerList) {
        ArrayAdapter<String> dealerAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, dealerList);
        tvDealerReport.setAdapter(dealerAdapter);
        tvDealerReport.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(ReportWrongDealerActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    /**
     * Runs on every dealer change. Clearing the branch fires the shared watcher again for the
     * branch field, which removes its error. An empty dealer skips the request and leaves the old
     * branch adapter in place.
     */
    private void dealer_afterTextChanged(Editable s) {
        tvBranchReport.setText("");
        UserInterfaceUtils.removeError(tilDealer);
        if (!TextUtils.isEmpty(s.toString())) {
            mWebService.getAllBranchesJsonRequest(API_GetBranches);
        }
    }

    /**
     * Receives only the branches of the shown dealer; an empty list gives an empty dropdown.
     */
    public void addBranchesDropDown(List<String> branchesList) {
        ArrayAdapter<String> branchAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, branchesList);
        tvBranchReport.setAdapter(branchAdapter);
        tvBranchReport.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(ReportWrongDealerActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    /**
     * The week-off days are a fixed local list from Sunday to Saturday, with no request. The
     * chosen day name is sent as text, not as an index.
     */
    public void addWeekOffsSpinner() {
        weekOffsList = new ArrayList<>();
        weekOffsList.add("Sunday");
        weekOffsList.add("Monday");
        weekOffsList.add("Tuesday");
        weekOffsList.add("Wednesday");
        weekOffsList.add("Thursday");
        weekOffsList.add("Friday");
        weekOffsList.add("Saturday");
        ArrayAdapter<String> weekOffAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, weekOffsList);
        tvWeekOffReport.setAdapter(weekOffAdapter);
        tvWeekOffReport.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(ReportWrongDealerActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    /**
     * One watcher is shared by all four selection fields; only afterTextChanged does any work.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shared watcher: find the field whose text changed by matching hash codes
            if (tvShiftReport.getText().hashCode() == s.hashCode()) UserInterfaceUtils.removeError(tilShift);
            else if (tvDealerReport.getText().hashCode() == s.hashCode())
                dealer_afterTextChanged(s);
            else if (tvBranchReport.getText().hashCode() == s.hashCode()) UserInterfaceUtils.removeError(tilBranch);
            else if (tvWeekOffReport.getText().hashCode() == s.hashCode()) UserInterfaceUtils.removeError(tilWeekOff);
        }
    };

    /**
     * Converts the displayed names back to IDs by matching them against the responses cached in
     * preferences. Only the last successful response of each list is used. A name with no match,
     * or a list that never loaded, leaves its key out of params. If a name appears twice, the last
     * match wins.
     */
    DialogInterface.OnClickListener confirmationPositive = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Runs only when the user taps the yes button of the dialog opened in onClick.
            UserInterfaceUtils.hideSoftKeyboard(ReportWrongDealerActivity.this);
            Gson gson = new GsonBuilder().create();
            LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(ReportWrongDealerActivity.this, "LogIn"), LogInResponse.class);
            HashMap<String, Object> params = new HashMap<>();
            GetBranchesResponse branchesResponse = gson.fromJson(SharedPreferencesHelper.getPref(ReportWrongDealerActivity.this, "GetBranches"), GetBranchesResponse.class);
            if (branchesResponse != null) for (GetBranchesData branchesData : branchesResponse.getResponse().getData()) {
                if (tvBranchReport.getText().toString().equals(branchesData.getBranchName())) {
                    params.put("BranchId", branchesData.getID());
                }
            }
            GetDealersResponse dealersResponse = gson.fromJson(SharedPreferencesHelper.getPref(ReportWrongDealerActivity.this, "GetDealers"), GetDealersResponse.class);
            if (dealersResponse != null) for (DealersData dealersData : dealersResponse.getResponse().getData()) {
                if (tvDealerReport.getText().toString().equals(dealersData.getDealerName())) {
                    params.put("DealerId", dealersData.getID());
                }
            }
            // Remark may be empty, because isDataValidated does not check it.
            params.put("Remark", etRemarkReport.getText().toString());
            params.put("WeekOffDay", tvWeekOffReport.getText().toString());
            GetShiftsResponse shiftsResponse = gson.fromJson(SharedPreferencesHelper.getPref(ReportWrongDealerActivity.this, "GetShifts"), GetShiftsResponse.class);
            if (shiftsResponse != null) for (GetShiftsData shiftsData : shiftsResponse.getResponse().getData()) {
                // Rebuilds the displayed "from to to" text for each cached shift and compares it
                // with the field.
                if (tvShiftReport.getText().toString().equals(String.format("%s to %s", shiftsData.getShiftFromTime(), shiftsData.getShiftToTime()))) {
                    params.put("ShiftId", shiftsData.getShiftId());
                }
            }
            // UserId and authToken come from the saved login, which is parsed again here.
            params.put("UserId", loginResponse.getResponse().getData().getEmpId());
            params.put("authToken", loginResponse.getResponse().getData().getAccessToken());
            // The reply is handled in notifyResponse under API_ReportBranchChange.
            mWebService.sendReportBranchChangeJsonRequest(API_ReportBranchChange, params);
        }
    };


    @Override
    public void onClick(View v) {
        // Only the submit button has this listener. The dialog opens only when every required
        // field has text, and its no button has no listener, so tapping it just dismisses.
        switch (v.getId()) {
            case R.id.btnReportWrongDealer:
                if (isDataValidated()) {
                    UserInterfaceUtils.showConfirmationDialog(ReportWrongDealerActivity.this, getResources().getString(R.string.title_confirm), getResources().getString(R.string.msg_confirm_wrong_dealer),
                            getResources().getString(R.string.btn_yes), getResources().getString(R.string.btn_no), confirmationPositive, null);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Checks the fields from top to bottom and flags only the first empty one, so errors appear
     * one at a time. Returns true only when all four fields have text.
     */
    private boolean isDataValidated() {
        boolean isValid = false;
        if (TextUtils.isEmpty(tvShiftReport.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilShift, getResources().getString(R.string.msg_select_shift));
        } else if (TextUtils.isEmpty(tvDealerReport.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilDealer, getResources().getString(R.string.msg_select_dealer));
        } else if (TextUtils.isEmpty(tvBranchReport.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilBranch, getResources().getString(R.string.msg_select_branch));
        } else if (TextUtils.isEmpty(tvWeekOffReport.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilWeekOff, getResources().getString(R.string.msg_select_weekoff));
        } else {
            isValid = true;
        }
        return isValid;
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                // Each list branch parses the reply. Only on type "SUCCESS" does it cache the raw
                // JSON under the key confirmationPositive later reads and rebuild the dropdown;
                // any other type leaves the previous cache and list in place.
                if (apiName.equals(API_GetShifts)) {
                    Gson gson = new GsonBuilder().create();
                    GetShiftsResponse shiftsResponse = gson.fromJson(response, GetShiftsResponse.class);
                    if (shiftsResponse.getResponse().getType().equals("SUCCESS")) {
                        SharedPreferencesHelper.addPref(ReportWrongDealerActivity.this, "GetShifts", response);
                        List<String> fromToShiftList = new ArrayList<>();
                        for (GetShiftsData shiftsData : shiftsResponse.getResponse().getData()) {
                            fromToShiftList.add(String.format("%s to %s", shiftsData.getShiftFromTime(), shiftsData.getShiftToTime()));
                        }
                        addShiftsDropDown(fromToShiftList);
                    }
                } else if (apiName.equals(API_GetDealers)) {
                    Gson gson = new GsonBuilder().create();
                    GetDealersResponse dealersResponse = gson.fromJson(response, GetDealersResponse.class);
                    if (dealersResponse.getResponse().getType().equals("SUCCESS")) {
                        SharedPreferencesHelper.addPref(ReportWrongDealerActivity.this, "GetDealers", response);
                        List<String> dealerList = new ArrayList<>();
                        for (DealersData dealersData : dealersResponse.getResponse().getData()) {
                            dealerList.add(dealersData.getDealerName());
                        }
                        addDealersDropDown(dealerList);
                    }
                } else if (apiName.equals(API_GetBranches)) {
                    Gson gson = new GsonBuilder().create();
                    GetBranchesResponse branchesResponse = gson.fromJson(response, GetBranchesResponse.class);
                    if (branchesResponse.getResponse().getType().equals("SUCCESS")) {
                        SharedPreferencesHelper.addPref(ReportWrongDealerActivity.this, "GetBranches", response);
                        List<String> branchesList = new ArrayList<>();
                        for (GetBranchesData branchesData : branchesResponse.getResponse().getData()) {
                            // Branches are filtered by the dealer text at the moment the reply
                            // arrives. For example, dealer "A" keeps only branches whose dealer
                            // name is "A". The full, unfiltered reply is still what gets cached.
                            if (tvDealerReport.getText().toString().equals(branchesData.getDealerName())) {
                                branchesList.add(branchesData.getBranchName());
                            }
                        }
                        addBranchesDropDown(branchesList);
                    }
                } else if (apiName.equals(API_ReportBranchChange)) {
                    Gson gson = new GsonBuilder().create();
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    // On SUCCESS the server message is shown and the screen closes. Any other type
                    // keeps the form open and shows no message.
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        UserInterfaceUtils.showToast(ReportWrongDealerActivity.this, gsonResponse.getResponse().getMessage());
                        finish();
                    }
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // A failed request of any kind, list or submit, shows the same generic error.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
            }
        };
    }
}
