/*
 * Lets a signed-in employee submit a resignation. On creation it fetches the list of leaving
 * reasons, fills a dealer and address header from the stored login's role, and turns the reasons
 * into a pick-only dropdown. Pressing submit checks that a reason is chosen and asks for
 * confirmation. It then maps the chosen text back to a reason id, using the reasons response
 * cached in shared preferences, and posts the resignation. Both web calls report back through one
 * callback that branches on the API name, and a successful resignation opens the exit feedback
 * screen and closes this one.
 */
package com.mivovo.automate_retail.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.other.RoleHelper;
import com.mivovo.automate_retail.pojo.gson.GetReasonsForLeaving.GetReasonsForLeavingData;
import com.mivovo.automate_retail.pojo.gson.GetReasonsForLeaving.GetReasonsForLeavingResponse;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ExitActivity extends BaseActivity implements View.OnClickListener {

    private Button btnSubmitResignation;

    private TextView tvDealerExit, tvAddressExit;
    private EditText etRemarkExit;
    private AutoCompleteTextView tvReasonExit;
    private TextInputLayout tilReason;

    /**
     * Built in initializer with mResultCallback, so that callback has to exist before this is
     * created.
     */
    private WebServiceCaller mWebService;
    private IVolleyResult mResultCallback = null;

    /**
     * These names also act as keys: the callback compares apiName against them to tell the two
     * responses apart.
     */
    private String API_GetReasonsForLeaving = "GetReasonsForLeaving";
    private String API_EmployeeResignation = "EmployeeResignation";

    /**
     * Attached only to the reason field, so that the error set by isDataValidated goes away once a
     * reason is picked.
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
            // Compares the hash code of the field's current text with that of the edited text, and
            // only on a match drops the error on tilReason.
            if (tvReasonExit.getText().hashCode() == s.hashCode()) {
                UserInterfaceUtils.removeError(tilReason);
            }
        }
    };

    /**
     * Runs when the user confirms, and builds the resignation request from cached preferences and
     * the current field values.
     */
    DialogInterface.OnClickListener confirmationPositive = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            UserInterfaceUtils.hideSoftKeyboard(ExitActivity.this);

            Gson gson = new GsonBuilder().create();
            LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(ExitActivity.this, "LogIn"), LogInResponse.class);

            // Stays 0 when the field text matches no cached reason. If several reasons share the
            // same text, the last match wins because the loop never breaks.
            Integer ReasonId = 0;
            // Reads the reasons response that notifyResponse saves after a SUCCESS fetch, so this
            // depends on that fetch having succeeded earlier.
            GetReasonsForLeavingResponse reasonsLeavingResponse = gson.fromJson(SharedPreferencesHelper.getPref(ExitActivity.this, "GetReasonsForLeaving"), GetReasonsForLeavingResponse.class);
            for (GetReasonsForLeavingData reasons : reasonsLeavingResponse.getResponse().getData()) {
                if (tvReasonExit.getText().toString().equals(reasons.getReason())) {
                    ReasonId = reasons.getReasonId();
                }
            }

            HashMap<String, Object> params = new HashMap<>();
            // The employee id from the stored login fills both CreatedBy and UserId.
            params.put("CreatedBy", loginResponse.getResponse().getData().getEmpId());
            params.put("ReasonId", ReasonId);
            params.put("Remark", etRemarkExit.getText().toString().trim());
            // The device's current date in its default locale, as a two-digit day, short month
            // name and four-digit year; day 5 of March gives 05 Mar followed by the year.
            params.put("ResignationDate", new SimpleDateFormat("dd MMM yyyy").format(Calendar.getInstance().getTime()));
            params.put("UserId", loginResponse.getResponse().getData().getEmpId());
            params.put("authToken", loginResponse.getResponse().getData().getAccessToken());

            mWebService.sendEmployeeResignationJsonRequest(API_EmployeeResignation, params);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // initializer must run first so that mWebService and its callback exist when the request
        // is made.
        initializer();
        mWebService.getGetReasonsLeavingListJsonRequest(API_GetReasonsForLeaving);
    }

    /**
     * Repeats the reasons fetch, the only request this screen sends without user action.
     */
    @Override
    public void reloadOnConnectionFailure() {
        mWebService.getGetReasonsLeavingListJsonRequest(API_GetReasonsForLeaving);
    }

    private void initializer() {

        // Order matters here: WebServiceCaller receives the callback reference at construction, so
        // creating it first would hand it null.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);

        tvDealerExit = findViewById(R.id.tvDealerExit);
        tvAddressExit = findViewById(R.id.tvAddressExit);

        tvReasonExit = findViewById(R.id.tvReasonExit);
        // A null key listener blocks typing, so the field can only be filled from the dropdown.
        tvReasonExit.setKeyListener(null);

        etRemarkExit = findViewById(R.id.etRemarkExit);
        btnSubmitResignation = findViewById(R.id.btnSubmitResignation);
        btnSubmitResignation.setOnClickListener(this);

        tilReason = findViewById(R.id.til_reason);
        tvReasonExit.addTextChangedListener(textWatcher);

    }

    /**
     * Called after a SUCCESS reasons response; the list order follows the order of the server's
     * data.
     */
    public void addLeaveReasonDropDown(List<String> exitReasonsList) {
        ArrayAdapter<String> reasonAdapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item, exitReasonsList);
        tvReasonExit.setAdapter(reasonAdapter);

        // Each touch hides the keyboard and opens the full list. Returning false leaves the touch
        // to the view's normal handling.
        tvReasonExit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(ExitActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmitResignation:

                if (isDataValidated()) {
                    UserInterfaceUtils.showConfirmationDialog(this, getResources().getString(R.string.title_confirm)
                            , getResources().getString(R.string.msg_confirm)
                            , getResources().getString(R.string.btn_yes), getResources().getString(R.string.btn_no)
                            , confirmationPositive, null);
                }
                break;
        }
    }

    /**
     * Only the reason is required; the remark may stay empty.
     */
    private boolean isDataValidated() {
        boolean isValid = false;
        if (TextUtils.isEmpty(tvReasonExit.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilReason, getResources().getString(R.string.msg_select_reason_leaving));
        } else {
            isValid = true;
        }
        return isValid;
    }

    void initVolleyCallback() {
        // One callback serves both requests and branches on the API name passed back by
        // WebServiceCaller.
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                if (apiName.equals(API_GetReasonsForLeaving)) {
                    Gson gson = new GsonBuilder().create();
                    LogInResponse logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(
                            ExitActivity.this, "LogIn"), LogInResponse.class);

                    // The header comes from the logged-in user's role, not from the reasons
                    // response, and is set even when the response type is not SUCCESS.
                    int roleId = RoleHelper.getUserRole(logInResponse.getResponse().getData().getUserRoles());
                    tvDealerExit.setText(RoleHelper.getDealerName(roleId, ExitActivity.this));
                    tvAddressExit.setText(RoleHelper.getBranchAddress(roleId, ExitActivity.this));

                    GetReasonsForLeavingResponse reasonLeaveResponse = gson.fromJson(response, GetReasonsForLeavingResponse.class);

                    // Only a SUCCESS response is cached and shown; otherwise the dropdown stays
                    // empty and nothing is saved.
                    if (reasonLeaveResponse.getResponse().getType().equals("SUCCESS")) {
                        SharedPreferencesHelper.addPref(ExitActivity.this, "GetReasonsForLeaving", response);
                        List<String> exitReasonsList = new ArrayList<>();
                        for (GetReasonsForLeavingData reasonsLeaveData : reasonLeaveResponse.getResponse().getData()) {
                            exitReasonsList.add(reasonsLeaveData.getReason());
                        }

                        addLeaveReasonDropDown(exitReasonsList);
                    }

                } else if (apiName.equals(API_EmployeeResignation)) {
                    Gson gson = new GsonBuilder().create();
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    // On SUCCESS the feedback screen opens and this activity finishes. The server
                    // message is shown as a toast in either case.
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        startActivity(new Intent(ExitActivity.this, ExitFeedbackActivity.class));
                        finish();
                    }
                    UserInterfaceUtils.showToast(ExitActivity.this, gsonResponse.getResponse().getMessage());
                }

            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // Any failure shows the same generic toast, and the per-API branches below do
                // nothing further.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
                if (apiName.equals(API_GetReasonsForLeaving)) {

                } else if (apiName.equals(API_EmployeeResignation)) {

                }
            }
        };
    }
}
