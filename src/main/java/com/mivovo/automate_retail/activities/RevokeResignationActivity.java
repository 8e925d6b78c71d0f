/*
 * Shows the user's resignation from the cached "GetMyResignationDetails" reply and lets them
 * withdraw it with a comment. Only the first entry of that list is shown and revoked. A
 * "RevokeResignationStatus" preference equal to "true" hides the comment box and the button. That
 * preference is written once the server confirms a revoke, and the screen then closes.
 */
package com.mivovo.automate_retail.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.pojo.gson.GetMyResignationDetails.GetMyResignationDetailsData;
import com.mivovo.automate_retail.pojo.gson.GetMyResignationDetails.ResignationDetailsResponse;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class RevokeResignationActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txtReasonForLeaving;
    TextView txtLastWorkingDate;
    TextView txtStatus;
    EditText etComments;
    Button btnRevoke;
    WebServiceCaller mWebService;
    IVolleyResult mResultCallback = null;
    /**
     * notifyResponse and notifyError compare their apiName argument against this name to route the
     * reply.
     */
    private String API_REVOKE_RESIGNATION = "RevokeResignation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revoke_resignation);
        initializer();

        Gson gson = new GsonBuilder().create();
        // Expects the resignation details to be cached before this screen opens. An empty list
        // leaves all three fields blank.
        ResignationDetailsResponse response = gson.fromJson(SharedPreferencesHelper.getPref(this, "GetMyResignationDetails"), ResignationDetailsResponse.class);
        if (response.getResponse().getData().size() != 0) {
            GetMyResignationDetailsData myResignationDetails = response.getResponse().getData().get(0);
            txtReasonForLeaving.setText(myResignationDetails.getReason());
            // The last working day may be missing; its field then keeps its layout text.
            if (myResignationDetails.getLastWorkingDay() != null) {
                txtLastWorkingDate.setText(myResignationDetails.getLastWorkingDay().toString());
            }
            txtStatus.setText(myResignationDetails.getStatus());
        }
    }

    private void initializer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must come before the WebServiceCaller constructor, which receives mResultCallback.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);

        txtReasonForLeaving = findViewById(R.id.txt_exit_reason);
        txtLastWorkingDate = findViewById(R.id.txt_lwd);
        txtStatus = findViewById(R.id.txt_status);
        etComments = findViewById(R.id.et_comments);

        btnRevoke = findViewById(R.id.btn_revoke);
        btnRevoke.setOnClickListener(this);

        // Compares against "true" ignoring case, which is exactly the value written after a
        // confirmed revoke. Once a resignation is revoked, the form therefore stays hidden on
        // later visits.
        if(SharedPreferencesHelper.getPref(this,"RevokeResignationStatus").equalsIgnoreCase(String.valueOf(true))){
            btnRevoke.setVisibility(View.GONE);
            etComments.setVisibility(View.GONE);
        }
        else {
            btnRevoke.setVisibility(View.VISIBLE);
            etComments.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_revoke:
                Gson gson = new GsonBuilder().create();
                LogInResponse logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "LogIn"), LogInResponse.class);
                // Both cached replies are parsed again on each click.
                ResignationDetailsResponse resignationDetails = gson.fromJson(SharedPreferencesHelper.getPref(this, "GetMyResignationDetails"), ResignationDetailsResponse.class);
                // With no resignation entry (onCreate shows blank fields) there is nothing to revoke.
                if (resignationDetails.getResponse().getData().size() == 0) {
                    break;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("Comments", etComments.getText().toString());
                // Uses entry 0, the same entry onCreate displays.
                params.put("ResignationId", resignationDetails.getResponse().getData().get(0).getResignationId());
                params.put("authToken", logInResponse.getResponse().getData().getAccessToken());
                mWebService.sendRevokeResignationJsonRequest(API_REVOKE_RESIGNATION, params);
                break;

            default:
                break;
        }
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                if (apiName.equals(API_REVOKE_RESIGNATION)) {
                    Gson gson = new GsonBuilder().create();
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    // The server message is shown for every reply, successful or not.
                    UserInterfaceUtils.showToast(getApplicationContext(), gsonResponse.getResponse().getMessage());
                    // The type must be "SUCCESS" and the message must read "success", ignoring
                    // case. Otherwise the flag is not set and the screen stays open for another
                    // try.
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")&&gsonResponse.getResponse().getMessage().equalsIgnoreCase("success")) {
                        SharedPreferencesHelper.addPref(RevokeResignationActivity.this,"RevokeResignationStatus",String.valueOf(true));
                        finish();
                    }


                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // Network or server failures show a generic message and leave the revoke flag
                // unchanged.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));

                if (apiName.equals(API_REVOKE_RESIGNATION))

                {
                }
            }


        };
    }
}
