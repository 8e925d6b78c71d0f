/*
 * Shows a dialog asking for an app satisfaction rating and sends the answer to the server.
 * onCreate requests the feedback reasons, and onStart opens the dialog through
 * UserInterfaceUtils.createCustomDialog; onDialogShown then wires the five rating icons, the
 * reason checkboxes, the remark box and the two buttons. Reasons from the server fill
 * appFeedbackPojoList and feedbackMap, and also the adapter once the dialog has built it. Submit
 * posts the rating, the ticked reason ids, the remark and the saved login token; the activity
 * finishes on cancel or when that post answers or fails.
 */
package com.mivovo.automate_retail.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.pojo.AppFeedbackPojo;
import com.mivovo.automate_retail.pojo.gson.GetFeedbackReason.GetFeedbackReasonData;
import com.mivovo.automate_retail.pojo.gson.GetFeedbackReason.GetFeedbackReasonResponse;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.IUserInterface;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;
import com.galnerel.superrecyclerview.listeners.ViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppFeedbackActivity extends BaseActivity implements IUserInterface {

    IUserInterface iUserInterface;
    /**
     * Event code that onStart hands to createCustomDialog; onDialogShown acts only when it gets
     * this same value back.
     */
    final int EVENT_APP_FEEDBACK = 3;

    /**
     * Maps each reason id to whether its checkbox is ticked; only ids mapped to true reach the
     * submitted Reason list.
     */
    private HashMap<Integer, Boolean> feedbackMap;
    private List<AppFeedbackPojo> appFeedbackPojoList;
    private SuperRecyclerAdapter<AppFeedbackPojo> appFeedbackAdapter;
    private AlertDialog feedbackDialog;
    WebServiceCaller mWebService;
    IVolleyResult mResultCallback = null;
    private String API_LogUserFeedback = "LogUserFeedback";
    private String API_GetFeedbackReason = "GetFeedbackReason";
    private ImageView ivVeryDissatisfied, ivDissatisfied, ivNeutral, ivSatisfied, ivVerySatisfied;
    /**
     * Stays -1 until an icon is tapped, and submit refuses to send while it is -1; afterwards it
     * holds 1 to 5 from onRatingSelection.
     */
    int rating = -1;

    /**
     * BaseActivity calls this from onResume when the connection-failure flag is set, so the reason
     * list is fetched again.
     */
    @Override
    public void reloadOnConnectionFailure() {
        mWebService.getFeedbackReasonJsonRequest(API_GetFeedbackReason);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializer();
        mWebService.getFeedbackReasonJsonRequest(API_GetFeedbackReason);
    }

    private void initializer() {
        iUserInterface = this;
        feedbackMap = new HashMap<>();
        appFeedbackPojoList = new ArrayList<>();

        // Must run before the WebServiceCaller is built, because the caller takes mResultCallback
        // at construction and would otherwise get null.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog stays open while the app is away, so a later start keeps that one.
        if (feedbackDialog != null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View feedbackView = inflater.inflate(R.layout.pop_up_app_feedback, null);
        UserInterfaceUtils.createCustomDialog(AppFeedbackActivity.this, feedbackView, false,
                getString(R.string.satisfied_functioning), iUserInterface, EVENT_APP_FEEDBACK);
    }

    @Override
    public void onDialogShown(final AlertDialog dialog, View view, int event) {
        if (event == EVENT_APP_FEEDBACK) {
            feedbackDialog = dialog;
            // Created once per dialog and filled only at submit time, just before the request is
            // sent.
            final HashMap<String, Object> params = new HashMap<>();

            ivVeryDissatisfied = view.findViewById(R.id.ivVeryDissatisfied);
            ivDissatisfied = view.findViewById(R.id.ivDissatisfied);
            ivNeutral = view.findViewById(R.id.ivNeutral);
            ivSatisfied = view.findViewById(R.id.ivSatisfied);
            ivVerySatisfied = view.findViewById(R.id.ivVerySatisfied);
            final LinearLayout reasonHolder = view.findViewById(R.id.reasonHolder);
            // The three lower ratings (1 to 3) reveal the reason list, while the two higher ones
            // (4 and 5) hide it again.
            ivVeryDissatisfied.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = onRatingSelection(ivVeryDissatisfied);
                    reasonHolder.setVisibility(View.VISIBLE);
                }
            });
            ivDissatisfied.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = onRatingSelection(ivDissatisfied);
                    reasonHolder.setVisibility(View.VISIBLE);
                }
            });
            ivNeutral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = onRatingSelection(ivNeutral);
                    reasonHolder.setVisibility(View.VISIBLE);
                }
            });
            ivSatisfied.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = onRatingSelection(ivSatisfied);
                    reasonHolder.setVisibility(View.GONE);
                }
            });
            ivVerySatisfied.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = onRatingSelection(ivVerySatisfied);
                    reasonHolder.setVisibility(View.GONE);
                }
            });

            final EditText etRemarkFeedback = view.findViewById(R.id.etRemarkFeedback);
            Button btnSubmitFeedback = view.findViewById(R.id.btnSubmitFeedback);
            Button btnCancelFeedback = view.findViewById(R.id.btnCancelFeedback);
            RecyclerView rvFeedbackReason = view.findViewById(R.id.rvFeedbackReason);

            appFeedbackAdapter = new SuperRecyclerAdapter<>(rvFeedbackReason);
            appFeedbackAdapter.addElements(appFeedbackPojoList);
            // Reasons start hidden until one of the three lowest ratings is chosen.
            reasonHolder.setVisibility(View.GONE);

            // Called when a reason row's checkbox is clicked; the checkbox state after the click
            // is copied into feedbackMap under that reason's id.
            appFeedbackAdapter.addClickOnViewListener(R.id.viewCheckBox, new ViewClickListener<AppFeedbackPojo>() {
                @Override
                public void onViewClick(View view, int position, AppFeedbackPojo element) {
                    CheckBox checkBox = view.findViewById(R.id.viewCheckBox);
                    feedbackMap.put(element.getId(), checkBox.isChecked());
                }
            });

            btnSubmitFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With ids 3 and 7 ticked the loop builds "3,7," and the trailing comma is
                    // cut, giving "3,7"; the ids follow HashMap order, not list order. With
                    // nothing ticked no Reason key is added.
                    if (rating != -1) {
                        String feedbackStr = "";
                        for (Map.Entry<Integer, Boolean> feedback : feedbackMap.entrySet()) {
                            if (feedback.getValue()) {
                                feedbackStr += String.valueOf(feedback.getKey()) + ",";
                            }
                        }
                        if (feedbackStr.length() > 0) {
                            params.put("Reason", feedbackStr.substring(0, feedbackStr.length() - 1));
                        }

                        Gson gson = new GsonBuilder().create();
                        // The access token comes from the login response saved as JSON under the
                        // "LogIn" preference key.
                        LogInResponse logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(AppFeedbackActivity.this, "LogIn"), LogInResponse.class);

                        params.put("Ranking", rating);
                        params.put("Remark", etRemarkFeedback.getText().toString());
                        params.put("Source", 1);
                        params.put("authToken", logInResponse.getResponse().getData().getAccessToken());

                        // The dialog closes right away, but the activity stays open until the
                        // LogUserFeedback reply or an error reaches the callback, which calls
                        // finish.
                        mWebService.sendRatingJsonRequest(API_LogUserFeedback, params);
                        dialog.dismiss();
                    } else {
                        UserInterfaceUtils.showToast(AppFeedbackActivity.this, getString(R.string.please_select_rating));
                    }
                }
            });

            // Cancel sends nothing and closes both the dialog and the activity.
            btnCancelFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    /**
     * Dims all five icons to alpha 90 of 255, then shows the tapped one at full alpha, so only the
     * current choice stands out.
     */
    private int onRatingSelection(ImageView rating) {

        ivVeryDissatisfied.setImageAlpha(90);
        ivDissatisfied.setImageAlpha(90);
        ivNeutral.setImageAlpha(90);
        ivSatisfied.setImageAlpha(90);
        ivVerySatisfied.setImageAlpha(90);
        rating.setImageAlpha(255);
        // Maps the tapped icon to a score: very dissatisfied 1, dissatisfied 2, neutral 3,
        // satisfied 4, very satisfied 5, and -1 for any other view.
        return rating.getId() == R.id.ivVeryDissatisfied ? 1 : rating.getId() == R.id.ivDissatisfied ? 2 :
                rating.getId() == R.id.ivNeutral ? 3 : rating.getId() == R.id.ivSatisfied ? 4 :
                        rating.getId() == R.id.ivVerySatisfied ? 5 : -1;
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                Gson gson = new GsonBuilder().create();
                // Replies are routed by the API name passed when each request was made.
                if (apiName.equals(API_GetFeedbackReason)) {
                    GetFeedbackReasonResponse feedbackReasonResponse = gson.fromJson(response, GetFeedbackReasonResponse.class);
                    // Each reason starts unticked in feedbackMap, so submit only sends ids the
                    // user actually ticked. Before the dialog has made the adapter, the reasons
                    // only go into the list, which onDialogShown adds.
                    if (feedbackReasonResponse.getResponse().getType().equals("SUCCESS")) {
                        if (appFeedbackAdapter != null) {
                            appFeedbackAdapter.clearData();
                        }
                        for (GetFeedbackReasonData feedback : feedbackReasonResponse.getResponse().getData()) {
                            appFeedbackPojoList.add(new AppFeedbackPojo(feedback.getReason(), feedback.getFeedbackID(), 0));
                            feedbackMap.put(feedback.getFeedbackID(), false);
                        }
                        if (appFeedbackAdapter != null) {
                            appFeedbackAdapter.addElements(appFeedbackPojoList);
                        }
                    }

                } else if (apiName.equals(API_LogUserFeedback)) {
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    // Only a SUCCESS reply sets the flag, yet the server's message is shown and
                    // the activity closes for any reply type.
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        SharedPreferencesHelper.addPref(AppFeedbackActivity.this, Constants.SP_FEEDBACK_REPORTED, true);
                    }
                    UserInterfaceUtils.showToast(AppFeedbackActivity.this, gsonResponse.getResponse().getMessage());
                    finish();
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
                finish();
            }
        };
    }
}
