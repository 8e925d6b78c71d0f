/*
 * A screen for reporting an absconding employee. The user picks the employee from server-backed
 * suggestions, then picks a date and may add a remark. Typing three or more characters sends a
 * WildSearch request. Each result comes back through mResultCallback, tagged with the request
 * type. A successful search refills the suggestion list and opens the dropdown. Picking a row maps
 * the row's employee code to selectedUserId. Submitting checks the name and the date, then sends
 * EmployeeAbsconding with the reporter's id and token from the stored login. The screen closes
 * only when the server answers SUCCESS. initVolleyCallback must run before WebServiceCaller is
 * built, because the caller is handed the callback reference at construction.
 */
package com.mivovo.automate_retail.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.adapter.WildSearchAdapter;
import com.mivovo.automate_retail.other.RoleHelper;
import com.mivovo.automate_retail.pojo.WildSearchEmployee;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.pojo.gson.WildSearchUserProfile.WSUserProfileData;
import com.mivovo.automate_retail.pojo.gson.WildSearchUserProfile.WSUserProfileResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class AbscondingReportActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * These are captured from the fields only when the submit button is pressed.
     */
    String strAbscondDate, strAbscondRemark;

    private EditText tvAbscondingDate, etRemarkAbsconding;
    Button btnSubmitAbscondReport, btnReportShiftDetails;

    private TextInputLayout tilNameOfAbscondee, tilAbscondedOn;
    TextView tvDealerAddress, tvDealerNameId;

    /*** Wild Search Auto Complete Stuff ***/
    AutoCompleteTextView autoCompleteTextView;
    WildSearchAdapter adapter = null;
    ArrayList<WildSearchEmployee> wildSearchEmployees = null;
    /**
     * A value of -1 means no employee is chosen. Every edit of the name field resets it, so only a
     * dropdown pick made after the last edit is accepted at submit.
     */
    Integer selectedUserId = -1;

    /**
     * One watcher serves both the name field and the date field. Its only job is to clear the
     * error of whichever input layout belongs to the field that changed.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This tells the source field apart by comparing the edited text's hash with each
            // field's current text.
            if (autoCompleteTextView.getText().hashCode() == s.hashCode()) {
                UserInterfaceUtils.removeError(tilNameOfAbscondee);

            } else if (tvAbscondingDate.getText().hashCode() == s.hashCode()) {
                UserInterfaceUtils.removeError(tilAbscondedOn);
            }
        }
    };

    private WebServiceCaller mWebService;
    private IVolleyResult mResultCallback = null;
    /**
     * Both request tags are passed to WebServiceCaller and come back as the type argument of the
     * callback. notifyResponse uses them to decide how to parse the response.
     */
    private String API_EmployeeAbsconding = "EmployeeAbsconding", API_WildSearch = "WildSearch";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absconding_report);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initializer assigns autoCompleteTextView and the web caller, so it must run before the
        // listeners below are attached.
        initializer();

        autoCompleteTextView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        UserInterfaceUtils.hideSoftKeyboard(AbscondingReportActivity.this);
                        // Each dropdown row shows an employee code. The code is looked up in the
                        // cached list to recover the user id. If no entry matches, selectedUserId
                        // keeps its previous value.
                        String selectedEmpCode = ((TextView) view.findViewById(R.id.txt_emp_id)).getText().
                                toString();
                        // The loop has no break. If two entries share a code, the last match wins.
                        for (WildSearchEmployee emp : wildSearchEmployees) {
                            if (emp.getEmployeeCode().equals(selectedEmpCode)) {
                                selectedUserId = emp.getUserId();
                            }
                        }

                    }
                });

        // Adding Text Change Listener
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                selectedUserId = -1;
                // Below three characters no request is sent. At three or more, every further
                // keystroke sends another search.
                if (s.length() >= 3) {
                    mWebService.getWildSearchJsonRequest(API_WildSearch, "UserProfile",
                            s.toString());
                }
            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void initializer() {

        initVolleyCallback();
        // This must follow initVolleyCallback. Otherwise the caller would receive a null callback.
        mWebService = new WebServiceCaller(mResultCallback, this);
        
        Gson gson = new GsonBuilder().create();
        // The role is taken from the login response stored at sign-in. This line expects that JSON
        // to be present in preferences.
        LogInResponse logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(this,
                Constants.SP_KEY_LOGIN), LogInResponse.class);
        int roleId = RoleHelper.getUserRole(logInResponse.getResponse().getData().getUserRoles());

        tvAbscondingDate = findViewById(R.id.tvAbscondingDate);
        // With no key listener and no focus, the date field cannot be typed into. A tap reaches
        // onClick instead, which opens the date picker.
        tvAbscondingDate.setKeyListener(null);
        tvAbscondingDate.setFocusable(false);
        tvAbscondingDate.setOnClickListener(this);

        etRemarkAbsconding = findViewById(R.id.etRemarkAbsconding);

        btnSubmitAbscondReport = findViewById(R.id.btnSubmitAbscondReport);
        btnSubmitAbscondReport.setOnClickListener(this);

        btnReportShiftDetails = findViewById(R.id.btnReportShiftDetails);
        btnReportShiftDetails.setOnClickListener(this);

        tilNameOfAbscondee = findViewById(R.id.til_name_of_abscondee);
        tilAbscondedOn = findViewById(R.id.til_absconded_on);

        tvDealerAddress = findViewById(R.id.tvDealerAddress);
        tvDealerNameId = findViewById(R.id.tvDealerNameId);

        // The dealer name and branch address are looked up by the user's role id.
        tvDealerNameId.setText(RoleHelper.getDealerName(roleId, this));
        tvDealerAddress.setText(RoleHelper.getBranchAddress(roleId, this));

        wildSearchEmployees = new ArrayList<>();
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView);
        // The adapter is given the same list object that the search callback clears and refills.
        adapter = new WildSearchAdapter(this, wildSearchEmployees);
        autoCompleteTextView.setAdapter(adapter);
        // This field already has a watcher from onCreate, so both watchers run on every edit.
        autoCompleteTextView.addTextChangedListener(textWatcher);
        tvAbscondingDate.addTextChangedListener(textWatcher);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReportShiftDetails:
                startActivity(new Intent(this, ReportWrongDealerActivity.class));
                break;

            case R.id.btnSubmitAbscondReport:
                strAbscondDate = tvAbscondingDate.getText().toString();
                strAbscondRemark = etRemarkAbsconding.getText().toString().trim();

                // Validation runs in order: name first, then date. Only the first failure is
                // flagged. The remark is optional and may be sent empty after trimming.
                if (selectedUserId == -1) {
                    UserInterfaceUtils.setErrorAndFocus(tilNameOfAbscondee, "Please select name of abscondee");
                } else if (TextUtils.isEmpty(strAbscondDate)) {
                    UserInterfaceUtils.setErrorAndFocus(tilAbscondedOn, "Please select date");
                } else {
                    // All Set Now Call Service
                    Gson gson = new GsonBuilder().create();
                    LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(this,
                            Constants.SP_KEY_LOGIN), LogInResponse.class);

                    HashMap<String, Object> params = new HashMap<>();

                    // The date goes out as the formatted display text in DATE_FORMAT, not as a
                    // timestamp.
                    params.put("EffectiveDate", strAbscondDate);
                    params.put("Remark", strAbscondRemark);
                    // The reporter's id and auth token come from the stored login, which is parsed
                    // again at submit time.
                    params.put("ReportedBy", loginResponse.getResponse().getData().getEmpId());
                    params.put("UserId", selectedUserId);
                    params.put("authToken", loginResponse.getResponse().getData().getAccessToken());

                    mWebService.sendEmployeeAbscondingJsonRequest(API_EmployeeAbsconding, params);
                }
                break;

            case R.id.tvAbscondingDate:
                // The picker opens on the last date chosen. Before any choice it opens on the
                // moment calendarDate was created.
                DatePickerDialog dialog = new DatePickerDialog(this, abscondingDate,
                        calendarDate.get(Calendar.YEAR),
                        calendarDate.get(Calendar.MONTH),
                        calendarDate.get(Calendar.DAY_OF_MONTH));

                // Capping the date at the current time keeps future dates out of the report.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
                break;
        }
    }

    /**
     * This is initialised when the activity object is constructed, before onCreate runs.
     */
    Calendar calendarDate = Calendar.getInstance();

    DatePickerDialog.OnDateSetListener abscondingDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Storing the pick in calendarDate makes the next picker open on this date.
            calendarDate.set(Calendar.YEAR, year);
            calendarDate.set(Calendar.MONTH, monthOfYear);
            calendarDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // setText fires the shared watcher, which clears the error on tilAbscondedOn.
            tvAbscondingDate.setText(DateTimeUtils.getDateTime(Constants.DATE_FORMAT,
                    calendarDate.getTime()));
            tvAbscondingDate.setError(null);
        }
    };

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String type, String response) {
                if (type.equals(API_WildSearch)) {
                    Gson gson = new GsonBuilder().create();
                    WSUserProfileResponse wsResponse = gson.fromJson(response, WSUserProfileResponse.class);

                    // Any type other than SUCCESS leaves the previous suggestions and the adapter
                    // unchanged.
                    if (wsResponse.getResponse().getType().equals("SUCCESS")) {
                        // Both the adapter and the backing list are emptied before the new results
                        // are added.
                        adapter.clear();
                        wildSearchEmployees.clear();

                        for (WSUserProfileData emp : wsResponse.getResponse().getData()) {
                            // The profile's ID is stored as the user id. That is the value later
                            // sent as UserId on submit.
                            WildSearchEmployee employee = new WildSearchEmployee(emp.getFName(),
                                    emp.getLName(), emp.getEmpCode(), emp.getEmail(), emp.getContactNumber(),
                                    emp.getID());
                            wildSearchEmployees.add(employee);
                        }

                        adapter.notifyDataSetChanged();

                        // The dropdown is opened 100 ms later through a Handler rather than in
                        // this same call.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                autoCompleteTextView.showDropDown();
                            }
                        }, 100);
                    }

                } else if (type.equals(API_EmployeeAbsconding)) {
                    Gson gson = new GsonBuilder().create();
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);

                    // The server's message is shown whether or not the request succeeded.
                    UserInterfaceUtils.showToast(getApplicationContext(), gsonResponse.getResponse().getMessage());

                    // Only SUCCESS closes the screen. On any other type the form stays filled, so
                    // the user can submit again.
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        finish();
                    }
                }

            }

            @Override
            public void notifyError(String type, VolleyError error) {
                // Every error shows the same generic message. Neither branch below does anything
                // more, so the form and the suggestions stay as they were.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString((R.string.error_msg)));
                if (type.equals(API_WildSearch)) {

                } else if (type.equals(API_EmployeeAbsconding)) {

                }
            }
        };
    }

}
