/*
 * Lists resignations in two sections: open ones, which can be approved or rejected, and all
 * others, shown as recent decisions with approved or rejected flags. onCreate builds the callback,
 * service caller and views in initializer, requests GetResignedEmployees, and attaches per-row
 * approve and reject handlers. Either handler shows a confirmation dialog whose yes action sends
 * ApproveResignation with the logged-in employee's id and access token. The shared IVolleyResult
 * routes both replies by request type: a list reply rebuilds both adapters and their visibility,
 * and a successful decision reply shows the server message and fetches the list again. Tapping a
 * section header collapses or expands that section.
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
import com.mivovo.automate_retail.pojo.TLRecentResignationPojo;
import com.mivovo.automate_retail.pojo.TLResignationPojo;
import com.mivovo.automate_retail.pojo.gson.GetResignedEmployees.GetResignedEmployeesData;
import com.mivovo.automate_retail.pojo.gson.GetResignedEmployees.GetResignedEmployeesResponse;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.AnimationUtils;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;
import com.galnerel.superrecyclerview.listeners.ViewClickListener;

import java.util.HashMap;
import java.util.Locale;

public class TLResignationActivity extends BaseActivity implements View.OnClickListener {


    private RecyclerView rvResignations, rvRecentResignations;
    private SuperRecyclerAdapter<TLResignationPojo> adapterResignations;
    private SuperRecyclerAdapter<TLRecentResignationPojo> adapterRecentResignations;
    TextView lblResignations, lblRecentResignations;
    View divider;
    private ImageView ivRecordNotFoundTLResignation;
    /**
     * These two strings are the request tags the callback uses to tell the list reply from a
     * decision reply.
     */
    private String API_GetResignedEmployees = "GetResignedEmployees", API_ApproveResignation = "ApproveResignation";
    /**
     * Holds the parsed login; both decision handlers read the employee id and access token from it
     * at the moment the user confirms.
     */
    LogInResponse logInResponse;

    private WebServiceCaller mWebService;
    private IVolleyResult mResultCallback = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tl_resignation);
        initializer();
        // Must follow initializer, which creates mWebService and the adapters used here and below.
        mWebService.getResignedEmployeesJsonRequest(API_GetResignedEmployees);

        // The handler fires for the approve icon inside a row and gets that row's element; nothing
        // is sent on the tap itself, only when the dialog's yes button runs
        // confirmResignationClick.
        adapterResignations.addClickOnViewListener(R.id.img_approve, new ViewClickListener<TLResignationPojo>() {
            @Override
            public void onViewClick(View v, int position, TLResignationPojo element) {
                UserInterfaceUtils.showConfirmationDialog(TLResignationActivity.this, getString(R.string.title_confirm),
                        getString(R.string.msg_resign_approve), getString(R.string.btn_yes), getString(R.string.btn_no),
                        confirmResignationClick(element), null);
            }
        });

        // Same flow as approve, but the yes button runs rejectResignationClick for the tapped row.
        adapterResignations.addClickOnViewListener(R.id.img_reject, new ViewClickListener<TLResignationPojo>() {
            @Override
            public void onViewClick(View v, int position, TLResignationPojo element) {
                UserInterfaceUtils.showConfirmationDialog(TLResignationActivity.this, getString(R.string.title_confirm),
                        getString(R.string.msg_resign_reject), getString(R.string.btn_yes), getString(R.string.btn_no),
                        rejectResignationClick(element), null);
            }
        });

    }

    /**
     * Dialog "yes" handler for a rejection. The payload matches confirmResignationClick except for
     * isApproved false and the fixed comment "DisApproved".
     */
    private DialogInterface.OnClickListener rejectResignationClick(final TLResignationPojo element) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HashMap<String, Object> paramsHashMap = new HashMap<>();
                // ApprovedBy is the signed-in employee here as well, so the decider is recorded
                // even for a rejection.
                paramsHashMap.put("ApprovedBy", logInResponse.getResponse().getData().getEmpId());
                paramsHashMap.put("Comments", "DisApproved");
                paramsHashMap.put("ResignationId", element.getResignationId());
                paramsHashMap.put("authToken",
                        logInResponse.getResponse().getData().getAccessToken());
                paramsHashMap.put("isApproved", false);
                // The reply arrives in notifyResponse under API_ApproveResignation, which
                // refreshes the list on success.
                mWebService.sendApproveResignationJsonRequest(API_ApproveResignation, paramsHashMap);
            }
        };
    }

    /**
     * Dialog "yes" handler for an approval: the payload carries the row's resignation id, the
     * logged-in employee as approver, the fixed comment "Approved" and isApproved true.
     */
    private DialogInterface.OnClickListener confirmResignationClick(final TLResignationPojo element) {


        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                HashMap<String, Object> paramsHashMap = new HashMap<>();
                paramsHashMap.put("ApprovedBy", logInResponse.getResponse().getData().getEmpId());
                paramsHashMap.put("Comments", "Approved");
                paramsHashMap.put("ResignationId", element.getResignationId());
                paramsHashMap.put("authToken",
                        logInResponse.getResponse().getData().getAccessToken());
                paramsHashMap.put("isApproved", true);

                // The callback refetches the resignation list only if this reply reports SUCCESS.
                mWebService.sendApproveResignationJsonRequest(API_ApproveResignation, paramsHashMap);

            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblRecentResignations:
                // Cancels any animation still running from an earlier tap before the visibility
                // check picks the direction.
                rvRecentResignations.clearAnimation();
                // A visible section collapses and its header shows the up arrow; a hidden one
                // expands and shows the down arrow.
                if (rvRecentResignations.getVisibility() == View.VISIBLE) {

                    AnimationUtils.collapse(rvRecentResignations);
                    lblRecentResignations.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);

                } else {

                    AnimationUtils.expand(rvRecentResignations);
                    lblRecentResignations.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);

                }
                break;
            case R.id.lblResignations:
                rvResignations.clearAnimation();
                // Same toggle as the recent section, applied to the open resignations list and its
                // header.
                if (rvResignations.getVisibility() == View.VISIBLE) {

                    AnimationUtils.collapse(rvResignations);
                    lblResignations.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);

                } else {

                    AnimationUtils.expand(rvResignations);
                    lblResignations.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);

                }
                break;
        }
    }

    @Override
    public void reloadOnConnectionFailure() {
        // Repeats the list request only; a decision that failed to send is not resent.
        mWebService.getResignedEmployeesJsonRequest(API_GetResignedEmployees);
    }

    private void initializer() {
        // The callback must exist before WebServiceCaller is constructed, since the constructor is
        // handed mResultCallback, which is null until this call.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, TLResignationActivity.this);

        ivRecordNotFoundTLResignation = findViewById(R.id.ivRecordNotFoundTLResignation);
        rvResignations = findViewById(R.id.rvResignations);
        rvResignations.setNestedScrollingEnabled(false);
        rvRecentResignations = findViewById(R.id.rvRecentResignations);
        rvRecentResignations.setNestedScrollingEnabled(false);
        adapterResignations = new SuperRecyclerAdapter<TLResignationPojo>(rvResignations);
        adapterRecentResignations = new SuperRecyclerAdapter<TLRecentResignationPojo>(rvRecentResignations);

        // A local Gson is enough here because the parsed login is kept and the parser is not
        // needed again.
        Gson gson = new GsonBuilder().create();
        logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "LogIn"), LogInResponse.class);
        lblResignations = findViewById(R.id.lblResignations);
        lblRecentResignations = findViewById(R.id.lblRecentResignations);
        lblResignations.setOnClickListener(this);
        lblRecentResignations.setOnClickListener(this);
        divider = findViewById(R.id.divider);
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {

            Gson gson = new GsonBuilder().create();

            @Override
            public void notifyResponse(String requestType, String result) {
                // Routes the reply by request tag; replies with any other tag are ignored.
                if (requestType.equals(API_GetResignedEmployees)) {
                    GetResignedEmployeesResponse getResignedEmployeesResponse = gson.fromJson
                            (result, GetResignedEmployeesResponse.class);
                    // Matching is case-sensitive here, so only the exact type "SUCCESS" rebuilds
                    // the lists; otherwise the screen stays as it was.
                    if (getResignedEmployeesResponse.getResponse().getType().equals("SUCCESS")) {
                        // Both adapters are cleared before refilling so a refetch after a decision
                        // does not duplicate rows.
                        adapterResignations.clearData();
                        adapterRecentResignations.clearData();

                        // With no records both lists are hidden and the not-found image shown;
                        // labels and divider keep whatever visibility they had.
                        if (getResignedEmployeesResponse.getResponse().getData().size() == 0) {
                            rvResignations.setVisibility(View.GONE);
                            rvRecentResignations.setVisibility(View.GONE);
                            ivRecordNotFoundTLResignation.setVisibility(View.VISIBLE);
                        } else {
                            // With records, everything is first made visible; the checks after the
                            // loop then hide any section that ended up empty.
                            ivRecordNotFoundTLResignation.setVisibility(View.GONE);
                            rvResignations.setVisibility(View.VISIBLE);
                            rvRecentResignations.setVisibility(View.VISIBLE);
                            lblResignations.setVisibility(View.VISIBLE);
                            lblRecentResignations.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                            for (GetResignedEmployeesData getResignedEmployeesData :
                                    getResignedEmployeesResponse.getResponse().getData()) {
                                // Status "open" in any letter case goes to the pending list with
                                // action icons; every other status goes to the recent list.
                                if (getResignedEmployeesData.getStatus().equalsIgnoreCase("open")) {
                                    // Row text example: a record with no last working day gives
                                    // "Last Date : NA", and the resignation date is shown after
                                    // "Resigned on : ".
                                    TLResignationPojo tlResignationPojo = new TLResignationPojo(
                                            getResignedEmployeesData.getUserName(),
                                            String.format(Locale.ENGLISH, "%s : %s",
                                                    "Resigned on", getResignedEmployeesData.getResignationDate()),
                                            String.format("%s : %s",
                                                    "Last Date", getResignedEmployeesData.getLastWorkingDay() == null ? "NA" :
                                                            getResignedEmployeesData.getLastWorkingDay()),
                                            getResignedEmployeesData.getResignationId(), "address demo"

                                            );
                                    adapterResignations.addElement(tlResignationPojo);
                                } else {
                                    TLRecentResignationPojo tlRecentResignationPojo = new TLRecentResignationPojo(
                                            getResignedEmployeesData.getUserName(),
                                            String.format(Locale.ENGLISH, "%s : %s",
                                                    "Resigned on", getResignedEmployeesData.getResignationDate()),
                                            String.format("%s : %s",
                                                    "Last Date", getResignedEmployeesData.getLastWorkingDay() == null ? "NA" :
                                                            getResignedEmployeesData.getLastWorkingDay()),
                                            getResignedEmployeesData.getResignationId(), "address demo"
                                            ,getResignedEmployeesData.getStatus().equalsIgnoreCase("APPROVED"),
                                            getResignedEmployeesData.getStatus().equalsIgnoreCase("REJECTED"));
                                    adapterRecentResignations.addElement(tlRecentResignationPojo);
                                }

                            }


                        }
                        // A section with no rows hides its label and list, and the divider goes
                        // whenever either section is empty; for example three open and zero recent
                        // records leave only the open section and no divider.
                        if (adapterResignations.getItemCount() == 0) {
                            lblResignations.setVisibility(View.GONE);
                            rvResignations.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                        }
                        if (adapterRecentResignations.getItemCount() == 0) {
                            lblRecentResignations.setVisibility(View.GONE);
                            rvRecentResignations.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                        }
                    }
                } else if (requestType.equals(API_ApproveResignation)) {
                    // The decision reply is parsed as the generic response type; on success its
                    // server message is shown and the list is requested again so both sections
                    // reflect the new status, while a non-success reply shows nothing.
                    GsonResponse gsonResponse = gson.fromJson(result, GsonResponse.class);
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        UserInterfaceUtils.showToast(TLResignationActivity.this, gsonResponse.getResponse().getMessage());
                        mWebService.getResignedEmployeesJsonRequest(API_GetResignedEmployees);
                    }
                }

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // Any failure, for either request, shows the same generic error message and leaves
                // both lists unchanged.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
            }

        };

    }
}
