/*
 * Runs the sign-in screen and the forgot-password dialog. Login sends the typed user ID and
 * password; on success it stores the raw response JSON under "LogIn" in shared preferences for
 * later screens, such as the leave screen, and moves to the home screen. The forgot-password
 * dialog is built by UserInterfaceUtils.createCustomDialog, which calls back onDialogShown so this
 * class can wire its buttons. All replies come through one IVolleyResult that branches on the API
 * name.
 */
package com.mivovo.automate_retail.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.IUserInterface;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class LoginScreenActivity extends Activity implements View.OnClickListener, IUserInterface {
  WebServiceCaller mWebService;
  IVolleyResult mResultCallback = null;
  EditText etLoginUserId, etLoginPassword;
  Button btnLoginLogin;
  TextView tvLoginForgotPassword;
  private TelephonyManager telephonyManager;
  private String strImeiNo;
  private String API_LogIn = "LogIn";
  private String API_ForgotPassword = "ForgotPassword";
  /**
   * Points to this activity so createCustomDialog can call onDialogShown here.
   */
  private IUserInterface iUserInterface;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_screen);
    initializer();
  }

  private void initializer() {
    initVolleyCallback();
    // initVolleyCallback must run first so the WebServiceCaller receives a non-null callback.
    mWebService = new WebServiceCaller(mResultCallback, this);
    etLoginUserId = findViewById(R.id.etLoginUserId);
    etLoginPassword = findViewById(R.id.etLoginPassword);
    etLoginPassword.setTypeface(Typeface.DEFAULT);
    etLoginPassword.setTransformationMethod(new PasswordTransformationMethod());
    btnLoginLogin = findViewById(R.id.btnLoginLogin);
    btnLoginLogin.setOnClickListener(this);
    tvLoginForgotPassword = findViewById(R.id.tvLoginForgotPassword);
    tvLoginForgotPassword.setOnClickListener(this);
    iUserInterface = this;
  }

  @SuppressLint("MissingPermission")
  @Override
  protected void onStart() {
    super.onStart();
    telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    strImeiNo = telephonyManager.getDeviceId();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnLoginLogin:
        // Nothing is sent unless both fields are non-empty. The trimmed values are what go to the
        // server.
        if (isDataValidated()) {
          UserInterfaceUtils.hideSoftKeyboard(this);
          Integer deviceType = 1;
          HashMap<String, Object> params = new HashMap<>();
          // The FCM ID is read from shared preferences under "FcmId" and sent with the login.
          params.put("FCMId", SharedPreferencesHelper.getPrefFCMID(this, "FcmId"));
          params.put("iMEI", "1245");
          params.put("intDeviceType", deviceType);
          params.put("userId", etLoginUserId.getText().toString().trim());
          params.put("password", etLoginPassword.getText().toString().trim());
          mWebService.sendLoginJsonRequest(API_LogIn, params);
        }
        break;
      case R.id.tvLoginForgotPassword:
        // The dialog layout is inflated here without a parent and passed to createCustomDialog,
        // which later hands it back through onDialogShown.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_up_forgot_password, null);
        UserInterfaceUtils.createCustomDialog(this, layout, false, getString(R.string.forgot_password), iUserInterface, 1);
        break;
    }
  }

  @Override
  public void onDialogShown(AlertDialog dialog, View layout, int eventId) {
    EditText etEmailForgotPassword = layout.findViewById(R.id.etEmailForgotPassword);
    Button btnSubmitForgotPassword = layout.findViewById(R.id.btnSubmitForgotPassword);
    Button btnCancelForgotPassword = layout.findViewById(R.id.btnCancelForgotPassword);
    btnSubmitForgotPassword.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // An empty email shows a toast and keeps the dialog open. Otherwise the request is sent
        // and the dialog closes straight away, with the outcome reported later by the callback.
        if (TextUtils.isEmpty(etEmailForgotPassword.getText().toString())) {
          UserInterfaceUtils.showToast(LoginScreenActivity.this, getResources().getString(R.string.msg_enter_email));
        } else {
          HashMap<String, Object> params = new HashMap<>();
          params.put("EmailId", etEmailForgotPassword.getText().toString().trim());
          mWebService.sendForgotPasswordJsonRequest(API_ForgotPassword, params);
          dialog.dismiss();
        }
      }
    });
    btnCancelForgotPassword.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  private boolean isDataValidated() {
    boolean isValid = false;
    if (TextUtils.isEmpty(etLoginUserId.getText().toString())) {
      UserInterfaceUtils.showToast(this, getResources().getString(R.string.msg_enter_username));
    } else if (TextUtils.isEmpty(etLoginPassword.getText().toString())) {
      UserInterfaceUtils.showToast(this, getResources().getString(R.string.msg_enter_password));
    } else {
      isValid = true;
    }
    return isValid;
  }

  //Initialisation
  void initVolleyCallback() {
    mResultCallback = new IVolleyResult() {
      @Override
      public void notifyResponse(String apiName, String response) {
        if (apiName.equals(API_LogIn)) {
          Gson gson = new GsonBuilder().create();
          LogInResponse loginResponse = gson.fromJson(response, LogInResponse.class);
          // The whole response string is stored, not just selected fields, so later screens parse
          // it again with LogInResponse.
          if (loginResponse.getResponse().getType().equals("SUCCESS")) {
            SharedPreferencesHelper.addPref(LoginScreenActivity.this, "LogIn", response);
            Intent intent = new Intent(LoginScreenActivity.this, HomeLeadingPageActivity.class);
            startActivity(intent);
            // finish removes the login screen, so Back from the home screen does not return to it.
            finish();
          }
          // This runs for both success and failure, so the server message is always shown.
          UserInterfaceUtils.showToast(LoginScreenActivity.this, loginResponse.getResponse().getMessage());
        } else if (apiName.equals(API_ForgotPassword)) {
          Gson gson = new GsonBuilder().create();
          GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
          // Three outcomes: a SUCCESS type with the message "Success" opens an info dialog;
          // SUCCESS with any other message shows that message; any other type shows the
          // invalid-email text.
          if (gsonResponse.getResponse().getType().equalsIgnoreCase("SUCCESS")) {
            if (gsonResponse.getResponse().getMessage().equalsIgnoreCase("Success")) {
              UserInterfaceUtils.showInfoDialog(LoginScreenActivity.this, getResources().getString(R.string.msg_password_link_sent), "Success");
            } else {
              UserInterfaceUtils.showToast(LoginScreenActivity.this, gsonResponse.getResponse().getMessage());
            }
          } else {
            UserInterfaceUtils.showToast(LoginScreenActivity.this, getResources().getString(R.string.msg_invalid_email));
          }
        }
      }

      @Override
      public void notifyError(String apiName, VolleyError error) {
        // Any network failure gets the same generic toast, whichever request it was.
        UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
        if (apiName.equals(API_LogIn)) {

        } else if (apiName.equals(API_ForgotPassword)) {

        }
      }
    };
  }
}
