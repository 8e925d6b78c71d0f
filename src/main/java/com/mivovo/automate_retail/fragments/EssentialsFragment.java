/*
 * Offers the field actions a user can start from the home screen. Each one opens its own activity,
 * but only while the user is checked in for the day. initializer wires the five buttons to this
 * fragment's onClick. It then reads the cached login JSON from shared preferences to decide
 * whether the target button is shown. onClick reads the attendance check-in and check-out values
 * saved in preferences on every tap. It uses them to either start the chosen activity or show a
 * toast asking the user to check in first.
 */
package com.mivovo.automate_retail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.DisplayDefectActivity;
import com.mivovo.automate_retail.activities.MarketIntelligenceActivity;
import com.mivovo.automate_retail.activities.MyTargetActivity;
import com.mivovo.automate_retail.activities.OpportunityLossActivity;
import com.mivovo.automate_retail.activities.SKUUpdateActivity;
import com.mivovo.automate_retail.other.RoleHelper;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class EssentialsFragment extends Fragment implements View.OnClickListener {

    Button btnReportStock, btnSKUUpdate, btnCompetitionSales, btnOpportunityLossEmp,myTarget;
    public EssentialsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_essentials, container, false);

        initializer(view);

        return view;
    }

    private void initializer(View view) {
        btnSKUUpdate = view.findViewById(R.id.btnSKUUpdate);
        btnSKUUpdate.setOnClickListener(this);
        btnCompetitionSales = view.findViewById(R.id.btnCompetitionSales);
        btnCompetitionSales.setOnClickListener(this);
        btnOpportunityLossEmp = view.findViewById(R.id.btnOpportunityLossEmp);
        btnOpportunityLossEmp.setOnClickListener(this);
        btnReportStock = view.findViewById(R.id.btnReportStock);
        btnReportStock.setOnClickListener(this);
        myTarget =view.findViewById(R.id.myTarget);
        myTarget.setOnClickListener(this);
        // Reporting managers don't see myTarget, FIS users do
        Gson gson = new GsonBuilder().create();
        LogInResponse logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(getActivity(), "LogIn"), LogInResponse.class);
        // The role id comes from the login response stored under "LogIn", so a login must have
        // been saved before this view is built.
        int roleId = RoleHelper.getUserRole(logInResponse.getResponse().getData().getUserRoles());
        if(roleId == Constants.ROLE_REPORTING_MANAGER) {
            myTarget.setVisibility(View.GONE);
        }else if(roleId == Constants.ROLE_FIS){
            myTarget.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Read on each click rather than once, so a check-in or check-out done elsewhere takes
        // effect on the very next tap.
        String checkedInTime = SharedPreferencesHelper.getPref(getActivity(), "SaveDailyAttendance_Checkin");
        String checkedOutTime = SharedPreferencesHelper.getPref(getActivity(), "SaveDailyAttendance_Checkout");

        // Checked in means a check-in value exists and is not "NA", and no real check-out has been
        // recorded. For example, check-in "09:30" with check-out "NA" gives true. Check-in "09:30"
        // with check-out "18:00" gives false. An empty check-in gives false whatever the check-out
        // holds.
        boolean isUserCheckedIn = !TextUtils.isEmpty(checkedInTime) && !TextUtils.equals(checkedInTime, "NA") && (TextUtils.isEmpty(checkedOutTime) || TextUtils.equals(checkedOutTime, "NA"));
        switch (view.getId()) {
            case R.id.btnReportStock: {
                // Each case follows the same gate: with an open check-in it starts the matching
                // activity, otherwise it shows the same check-in prompt and navigates nowhere.
                if (isUserCheckedIn) {
                    startActivity(new Intent(getActivity(), DisplayDefectActivity.class));
                } else {
                    UserInterfaceUtils.showToast(getActivity(), getString(R.string.msg_ask_for_checkin));
                }
                break;
            }
            case R.id.btnSKUUpdate: {
                if (isUserCheckedIn) {
                    startActivity(new Intent(getActivity(), SKUUpdateActivity.class));
                } else {
                    UserInterfaceUtils.showToast(getActivity(), getString(R.string.msg_ask_for_checkin));
                }
                break;
            }
            case R.id.btnCompetitionSales: {
                if (isUserCheckedIn) {
                    startActivity(new Intent(getActivity(), MarketIntelligenceActivity.class));
                } else {
                    UserInterfaceUtils.showToast(getActivity(), getString(R.string.msg_ask_for_checkin));
                }
                break;
            }
            case R.id.btnOpportunityLossEmp: {
                if (isUserCheckedIn) {
                    startActivity(new Intent(getActivity(), OpportunityLossActivity.class));
                } else {
                    UserInterfaceUtils.showToast(getActivity(), getString(R.string.msg_ask_for_checkin));
                }
                break;
            }
            case R.id.myTarget: {
                if (isUserCheckedIn) {
                    startActivity(new Intent(getActivity(), MyTargetActivity.class));
                } else {
                    UserInterfaceUtils.showToast(getActivity(), getString(R.string.msg_ask_for_checkin));
                }
                break;
            }
        }
    }
}
