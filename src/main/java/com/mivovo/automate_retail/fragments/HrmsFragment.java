/*
 * Offers HR shortcuts as buttons that each open one screen; which optional buttons appear depends
 * on the user role taken from the cached login JSON. initializer wires the click listeners and
 * then calls decideButtonsVisibility, so visibility is decided once each time the view is created.
 */
package com.mivovo.automate_retail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AbscondingReportActivity;
import com.mivovo.automate_retail.activities.AttendanceReportActivity;
import com.mivovo.automate_retail.activities.LeaveActivity;
import com.mivovo.automate_retail.other.RoleHelper;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class HrmsFragment extends Fragment implements View.OnClickListener {
    Button btnLeave, btnLeaveCalendar, btnAbsconding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hrms, container, false);
        initializer(view);
        return view;
    }

    private void initializer(View view) {
        btnLeave = view.findViewById(R.id.btnLeave);
        btnLeave.setOnClickListener(this);

        btnLeaveCalendar = view.findViewById(R.id.btnLeaveCalendar);
        btnLeaveCalendar.setOnClickListener(this);

        btnAbsconding = view.findViewById(R.id.btnAbsconding);
        btnAbsconding.setOnClickListener(this);

        // Called only after all three buttons are found, since it changes their visibility.
        decideButtonsVisibility();
    }

    /**
     * Decide which button to display based on user roles
     */
    private void decideButtonsVisibility() {
        Gson gson = new GsonBuilder().create();
        // Relies on the login reply stored as JSON under the "LogIn" key, with a response and data
        // section holding the user roles.
        LogInResponse logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(getActivity(),
                "LogIn"), LogInResponse.class);

        // RoleHelper reduces the login's role list to one role value. FIS users see the leave
        // calendar but not the absconding report, reporting managers see the reverse, and any
        // other role keeps the layout's visibilities; the leave button is never changed here.
        Integer userRole = RoleHelper.getUserRole(logInResponse.getResponse().getData().getUserRoles());
        if (userRole == Constants.ROLE_FIS) {
            btnLeaveCalendar.setVisibility(View.VISIBLE);
            btnAbsconding.setVisibility(View.GONE);


        } else if (userRole == Constants.ROLE_REPORTING_MANAGER) {
            btnLeaveCalendar.setVisibility(View.GONE);
            btnAbsconding.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeave:
                startActivity(new Intent(getActivity(), LeaveActivity.class));
                break;

            case R.id.btnLeaveCalendar:
                startActivity(new Intent(getActivity(), AttendanceReportActivity.class));
                break;

            case R.id.btnAbsconding:
                startActivity(new Intent(getActivity(), AbscondingReportActivity.class));
                break;

        }

    }
}
