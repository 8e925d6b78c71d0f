/*
 * Lets a signed-in user change their password. The three fields are checked locally first, then
 * the employee id and access token from the stored login reply are sent with the old and new
 * passwords to the ChangePassword service. The reply comes back through one IVolleyResult
 * callback, which is handed to WebServiceCaller in onCreate, so initVolleyCallback must run before
 * the caller is built. A server reply shows the server's own message, and a transport error shows
 * a generic error message.
 */
package com.mivovo.automate_retail.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {
    EditText txtOldPwd, txtNewPwd, txtConfirmPwd;
    Button btnChangePwd;
    /**
     * Parsed once from the JSON kept under the "LogIn" preference; supplies the user id and access
     * token for the request.
     */
    LogInResponse loginResponse;

    WebServiceCaller mWebService;
    IVolleyResult mResultCallback = null;
    /**
     * Name passed with each request and handed back to the callback, which compares it to tell
     * this reply apart.
     */
    private String API_ChangePassword = "ChangePassword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        initializer();
        // The callback must exist before the next line, or WebServiceCaller would be built with
        // the null it starts as.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);
    }

    private void initializer() {
        txtOldPwd = findViewById(R.id.txt_current_pwd);
        txtNewPwd = findViewById(R.id.txt_new_pwd);
        txtConfirmPwd = findViewById(R.id.txt_confirm_pwd);
        btnChangePwd = findViewById(R.id.btn_change_pwd);
        Gson gson = new GsonBuilder().create();
        loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "LogIn"),
                LogInResponse.class);


        btnChangePwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_pwd:
                if (changePwdValidated()) {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("UserId", loginResponse.getResponse().getData().getEmpId().toString());
                    params.put("authToken", loginResponse.getResponse().getData().getAccessToken());
                    params.put("newPwd", txtNewPwd.getText().toString());
                    params.put("oldPwd", txtOldPwd.getText().toString());

                    // The reply arrives later in mResultCallback; the fields are not cleared here,
                    // so the typed passwords stay on screen.
                    mWebService.sendChangePwdJsonRequest(API_ChangePassword, params);
                }
                break;
        }


    }

    /**
     * Checks run in order and stop at the first failure, showing one toast for it: old, new and
     * confirmation must each be non-empty, and new must equal confirmation exactly, case and
     * spaces included. For example, a new password "abc1" with confirmation "abc1 " passes the
     * empty checks but fails the match.
     */
    private boolean changePwdValidated() {
        boolean isValid = false;
        if (TextUtils.isEmpty(txtOldPwd.getText().toString())) {
            UserInterfaceUtils.showToast(this, getResources().getString(R.string.msg_enter_old_password));
        } else if (TextUtils.isEmpty(txtNewPwd.getText().toString())) {
            UserInterfaceUtils.showToast(this, getResources().getString(R.string.msg_enter_new_password));
        } else if (TextUtils.isEmpty(txtConfirmPwd.getText().toString())) {
            UserInterfaceUtils.showToast(this, getResources().getString(R.string.msg_reenter_new_password));
        } else if (!txtNewPwd.getText().toString().equals(txtConfirmPwd.getText().toString())) {
            UserInterfaceUtils.showToast(this, getResources().getString(R.string.msg_password_not_match));
        } else {
            isValid = true;
        }
        return isValid;
    }


    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                if (apiName.equals(API_ChangePassword)) {
                    Gson gson = new GsonBuilder().create();
                    GsonResponse changePwdResponse = gson.fromJson(response, GsonResponse.class);
                    // The server's message is shown whatever the reply type, so a rejected old
                    // password is reported the same way as a success.
                    UserInterfaceUtils.showToast(ChangePasswordActivity.this, changePwdResponse.getResponse().getMessage());
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // The generic toast is shown before the API name is checked, so it appears for any
                // failed request.
                UserInterfaceUtils.showToast(ChangePasswordActivity.this, getResources().getString(R.string.error_msg));
                if (apiName.equals(API_ChangePassword)) {

                }
            }
        };
    }
}
