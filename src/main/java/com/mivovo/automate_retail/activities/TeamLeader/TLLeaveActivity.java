/*
 * Lets a team leader review team leave requests and approve or reject the open ones. A single
 * GetTeamLeaveRequests call returns every entry. Those with status "open" go into the pending
 * list, and all others go into the recent list, flagged as approved or rejected. Approve and
 * reject each ask for confirmation, then send ApproveLeaveRequest with the request id and the
 * logged-in user's employee id and access token. A SUCCESS reply shows its message and reloads the
 * list. Tapping a section label collapses or expands that section, and initializer must run before
 * any request because it builds the caller, adapters and login data they all use.
 */
package com.mivovo.automate_retail.activities.TeamLeader;

import android.content.DialogInterface;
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
import com.mivovo.automate_retail.pojo.TLLeaveRequestPojo;
import com.mivovo.automate_retail.pojo.TLRecentLeavePojo;
import com.mivovo.automate_retail.pojo.gson.GetTeamLeaveRequests.GetTeamLeaveRequestsResponse;
import com.mivovo.automate_retail.pojo.gson.GetTeamLeaveRequests.TeamLeavesData;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.AnimationUtils;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;
import com.galnerel.superrecyclerview.listeners.ViewClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TLLeaveActivity extends BaseActivity implements View.OnClickListener {
    // Widgets
    TextView lblLeaveRequests, lblRecentLeaves;
    View divider;

    // variables
    private WebServiceCaller mWebService;
    /**
     * Both API names are sent with their requests and compared in the callback to choose which
     * branch parses the reply.
     */
    private String API_GetTeamLeaveRequests = "GetTeamLeaveRequests";
    private String API_ApproveLeaveRequest = "ApproveLeaveRequest";
    private IVolleyResult mResultCallback = null;
    private SuperRecyclerAdapter<TLLeaveRequestPojo> adapterLeaveRequest;
    private SuperRecyclerAdapter<TLRecentLeavePojo> adapterRecentLeave;
    private RecyclerView rvLeaveRequests, rvRecentLeave;
    private ImageView ivRecordNotFoundTLLeave;
    /**
     * Parsed once in initializer from the "LogIn" preference; the dialog listeners read the
     * employee id and access token from it when Yes is tapped.
     */
    LogInResponse logInResponse;

    // Life cycle methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlleave);
        // initializer must come before both the request and the click registrations below, since
        // it creates mWebService and adapterLeaveRequest.
        initializer();
        mWebService.getGetTeamLeaveRequestsJsonRequest(API_GetTeamLeaveRequests);
        // The listener is attached through the adapter to each row's img_approve view and receives
        // that row's element, which confirmLeaveClick captures so the dialog's Yes action acts on
        // the tapped request.
        adapterLeaveRequest.addClickOnViewListener(R.id.img_approve, new ViewClickListener<TLLeaveRequestPojo>() {
            @Override
            public void onViewClick(View view, int position, TLLeaveRequestPojo element) {
                UserInterfaceUtils.showConfirmationDialog(
                        TLLeaveActivity.this, getString(R.string.title_confirm), getString(R.string.msg_leave_approve), getString(R.string.btn_yes), getString(R.string.btn_no), confirmLeaveClick(element), null);
            }
        });
        // Same as approve, but for img_reject and with the reject message and listener.
        adapterLeaveRequest.addClickOnViewListener(R.id.img_reject, new ViewClickListener<TLLeaveRequestPojo>() {
            @Override
            public void onViewClick(View view, int position, TLLeaveRequestPojo element) {
                UserInterfaceUtils.showConfirmationDialog(
                        TLLeaveActivity.this, getString(R.string.title_confirm), getString(R.string.msg_leave_reject), getString(R.string.btn_yes), getString(R.string.btn_no), rejectLeaveClick(element), null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblLeaveRequests:
                // Any running animation on the list is cancelled before its visibility is read to
                // decide between collapse and expand.
                rvLeaveRequests.clearAnimation();
                // A visible list collapses and its label gets the up arrow; a hidden one expands
                // and gets the down arrow. The recent-leaves branch below follows the same rule.
                if (rvLeaveRequests.getVisibility() == View.VISIBLE) {
                    AnimationUtils.collapse(rvLeaveRequests);
                    lblLeaveRequests.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                } else {
                    AnimationUtils.expand(rvLeaveRequests);
                    lblLeaveRequests.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
                break;
            case R.id.lblRecentLeaves:
                rvRecentLeave.clearAnimation();
                if (rvRecentLeave.getVisibility() == View.VISIBLE) {
                    AnimationUtils.collapse(rvRecentLeave);
                    lblRecentLeaves.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                } else {
                    AnimationUtils.expand(rvRecentLeave);
                    lblRecentLeaves.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
                break;
        }
    }

    /**
     * Returns the Yes-button listener for the confirmation dialog. The row's element is captured
     * as final, so the request id sent is the one from the tapped row.
     */
    public DialogInterface.OnClickListener confirmLeaveClick(final TLLeaveRequestPojo element) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HashMap<String, Object> params = new HashMap<>(); // Api params.
                params.put("RequestId", element.getRequestId());
                // UserId and authToken come from the stored login parsed in initializer, so that
                // parsing must have produced a full LogInResponse before any dialog is confirmed.
                params.put("UserId", logInResponse.getResponse().getData().getEmpId());
                params.put("authToken", logInResponse.getResponse().getData().getAccessToken());
                params.put("LeaveStatus", "APPROVED");
                mWebService.sendApproveLeaveJsonRequest(API_ApproveLeaveRequest, params);
            }
        };
    }

    /**
     * Identical to confirmLeaveClick except that LeaveStatus is "REJECTED".
     */
    public DialogInterface.OnClickListener rejectLeaveClick(final TLLeaveRequestPojo element) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HashMap<String, Object> params = new HashMap<>(); //Api params.
                params.put("RequestId", element.getRequestId());
                params.put("UserId", logInResponse.getResponse().getData().getEmpId());
                params.put("authToken", logInResponse.getResponse().getData().getAccessToken());
                params.put("LeaveStatus", "REJECTED");
                // Approve and reject both use sendApproveLeaveJsonRequest under
                // API_ApproveLeaveRequest, so their replies arrive in the same callback branch.
                mWebService.sendApproveLeaveJsonRequest(API_ApproveLeaveRequest, params);
            }
        };
    }

    //Overriden methods
    @Override
    public void reloadOnConnectionFailure() {
        // Reloads only the leave list; a failed approve or reject request is not re-sent here.
        mWebService.getGetTeamLeaveRequestsJsonRequest(API_GetTeamLeaveRequests);
    }

    // InIt Methods
    private void initializer() {
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);
        ivRecordNotFoundTLLeave = findViewById(R.id.ivRecordNotFoundTLLeave);
        rvLeaveRequests = findViewById(R.id.rvLeaveRequest);
        rvLeaveRequests.setNestedScrollingEnabled(false);
        rvRecentLeave = findViewById(R.id.rvRecentLeaves);
        rvRecentLeave.setNestedScrollingEnabled(false);
        adapterLeaveRequest = new SuperRecyclerAdapter<>(rvLeaveRequests);
        adapterRecentLeave = new SuperRecyclerAdapter<>(rvRecentLeave);
        Gson gson = new GsonBuilder().create();
        // The "LogIn" preference holds JSON that is parsed into LogInResponse for the ids and
        // token used in approve and reject requests.
        logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "LogIn"), LogInResponse.class);
        lblLeaveRequests = findViewById(R.id.lblLeaveRequests);
        lblRecentLeaves = findViewById(R.id.lblRecentLeaves);
        lblRecentLeaves.setOnClickListener(this);
        lblLeaveRequests.setOnClickListener(this);
        divider = findViewById(R.id.divider);
    }

    //VolleyMethods
    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            Gson gson = new GsonBuilder().create();
            public void notifyResponse(String apiName, String response) {
                if (apiName.equals(API_GetTeamLeaveRequests))  // Callback for getGetTeamLeaveRequestsJsonRequest.
                {
                    GetTeamLeaveRequestsResponse leaveRequestsResponse = gson.fromJson(response, GetTeamLeaveRequestsResponse.class);
                    // Only an exact "SUCCESS" type refreshes the lists; anything else leaves both
                    // sections as they were.
                    if (leaveRequestsResponse.getResponse().getType().equals("SUCCESS")) {
                        // Both adapters are cleared before refilling, so a reload after an approve
                        // or reject replaces the rows instead of appending to them.
                        adapterLeaveRequest.clearData();
                        adapterRecentLeave.clearData();
                        List<TeamLeavesData> leaveDetails = leaveRequestsResponse.getResponse().getData();
                        // With no entries both lists are hidden and the image is shown. The labels
                        // and divider are hidden by the count checks further down, because both
                        // adapters were just cleared and count 0.
                        if (leaveRequestsResponse.getResponse().getData().size() == 0) {
                            rvLeaveRequests.setVisibility(View.GONE);
                            rvRecentLeave.setVisibility(View.GONE);
                            ivRecordNotFoundTLLeave.setVisibility(View.VISIBLE);
                        } else {
                            // Both lists, their labels and the divider are made visible first. The
                            // checks below then hide any section that ended up with no entries.
                            rvRecentLeave.setVisibility(View.VISIBLE);
                            rvLeaveRequests.setVisibility(View.VISIBLE);
                            lblRecentLeaves.setVisibility(View.VISIBLE);
                            lblLeaveRequests.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                            ivRecordNotFoundTLLeave.setVisibility(View.GONE);
                            for (TeamLeavesData data : leaveDetails) {
                                // Status is matched without case. "open" goes to the pending list,
                                // and any other status goes to the recent list. A status that is
                                // neither approved nor rejected gets both flags false.
                                if (data.getStatus().equalsIgnoreCase("open")) {
                                    TLLeaveRequestPojo leaveRequest = new TLLeaveRequestPojo(
                                            data.getRequesterName(),
                                            data.getDays() + " Days - ",
                                            getFormattedFromTo(data.getFromDate(), data.getToDate()),
                                            data.getLeaveId());
                                    adapterLeaveRequest.addElement(leaveRequest);
                                } else {
                                    TLRecentLeavePojo recentLeave = new TLRecentLeavePojo(
                                            data.getRequesterName(),
                                            data.getDays() + " Days - ",
                                            getFormattedFromTo(data.getFromDate(), data.getToDate()),
                                            data.getLeaveId(), data.getStatus().equalsIgnoreCase("APPROVED"),
                                            data.getStatus().equalsIgnoreCase("REJECTED"));
                                    adapterRecentLeave.addElement(recentLeave);
                                }
                            }
                        }
                        // The divider is hidden whenever either section is empty. For example, 2
                        // open entries and no others leave the pending label and list shown, while
                        // the recent label, recent list and divider are hidden.
                        if (adapterLeaveRequest.getItemCount() == 0) {
                            lblLeaveRequests.setVisibility(View.GONE);
                            rvLeaveRequests.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                        }
                        if (adapterRecentLeave.getItemCount() == 0) {
                            lblRecentLeaves.setVisibility(View.GONE);
                            rvRecentLeave.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                        }
                    }
                } else if (apiName.equals(API_ApproveLeaveRequest)) { // Callback for sendApproveLeaveJsonRequest.
                    // The approve reply is parsed into the generic GsonResponse, which is read
                    // only for its type and message.
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        UserInterfaceUtils.showToast(TLLeaveActivity.this, gsonResponse.getResponse().getMessage());
                        // After a successful approve or reject, the full list is fetched again so
                        // both sections show the statuses the server now reports.
                        mWebService.getGetTeamLeaveRequestsJsonRequest(API_GetTeamLeaveRequests);
                    }
                }
            }

            public void notifyError(String apiName, VolleyError error) {
                // The error toast appears for every failing API name, including approve and reject
                // requests.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
                if (apiName.equals(API_GetTeamLeaveRequests)) {

                }
            }
        };
    }

    /**
     * Both dates are formatted as "dd MMM" through DateTimeUtils and then compared as text. Equal
     * results give one date, such as "05 Mar", and different ones give "05 Mar to 07 Mar". Because
     * only day and month are compared, the same day and month in different years also collapse to
     * one date.
     */
    private String getFormattedFromTo(String from, String to) {
        String fromDate = DateTimeUtils.getDateTime("dd MMM", from);
        String toDate = DateTimeUtils.getDateTime("dd MMM", to);

        return fromDate.equalsIgnoreCase(toDate) ? String.format(Locale.ENGLISH, "%s", fromDate) :
                String.format(Locale.ENGLISH, "%s to %s", fromDate, toDate);
    }
}
