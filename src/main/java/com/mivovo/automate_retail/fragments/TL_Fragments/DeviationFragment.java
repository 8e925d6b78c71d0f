/*
 * Shows a team attendance deviation report as two collapsible lists, late reporters and
 * wrong-location check-ins, built from a JSON string passed in the fragment arguments under
 * "RESPONSE". onCreateView inflates the layout and calls initializer, which binds the views and
 * attaches one adapter per RecyclerView. It then parses the response, fills those adapters and
 * hides empty sections. initializer must run before parsing, because the loops write into the
 * adapters it creates. Later taps on a section label toggle that list through AnimationUtils and
 * swap the label's arrow icon.
 */
package com.mivovo.automate_retail.fragments.TL_Fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.fragments.BaseFragment;
import com.mivovo.automate_retail.pojo.AttendanceDeviationPojo;
import com.mivovo.automate_retail.pojo.gson.GetTeamAttendanceDeviationReport.GetTeamAttendanceDeviationResponse;
import com.mivovo.automate_retail.pojo.gson.GetTeamAttendanceDeviationReport.LocationMatrix;
import com.mivovo.automate_retail.pojo.gson.GetTeamAttendanceDeviationReport.TimeMatrix;
import com.mivovo.automate_retail.util.AnimationUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;

import java.util.List;
import java.util.Locale;

public class DeviationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each adapter is bound to its RecyclerView when built in initializer and is filled only
     * inside onCreateView.
     */
    SuperRecyclerAdapter<AttendanceDeviationPojo> aReportedLate, aWrongLocation;
    TextView lblReportedLate, lblWrongLocation;
    RecyclerView rvReportedLate, rvWrongLocation;
    View divider;
    ImageView noRecords;

    /**
     * Left empty, so a connection failure reloads nothing here; the data comes from the arguments,
     * not from a request made in this class.
     */
    @Override
    protected void reloadOnConnectionFailure() {

    }

    private void initializer(View v) {
        rvReportedLate = v.findViewById(R.id.rv_reported_late);
        rvReportedLate.setNestedScrollingEnabled(false);
        rvWrongLocation = v.findViewById(R.id.rv_wrong_location);
        rvWrongLocation.setNestedScrollingEnabled(false);
        lblReportedLate = v.findViewById(R.id.lbl_reported_late);
        lblWrongLocation = v.findViewById(R.id.lbl_wrong_location);
        divider = v.findViewById(R.id.divider);

        aReportedLate = new SuperRecyclerAdapter<>(rvReportedLate);
        aWrongLocation = new SuperRecyclerAdapter<>(rvWrongLocation);

        // The fragment is the click listener for both labels; onClick tells them apart by view id.
        lblReportedLate.setOnClickListener(this);
        lblWrongLocation.setOnClickListener(this);

        noRecords = v.findViewById(R.id.noRecords);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deviation_att, container, false);
        initializer(view);

        // Without arguments the inflated layout is returned unchanged, with every section at its
        // layout-file visibility.
        if(getArguments() != null){
            Gson gson = new GsonBuilder().create();
            String response = getArguments().getString("RESPONSE");
            GetTeamAttendanceDeviationResponse deviationResponse = gson.fromJson(response, GetTeamAttendanceDeviationResponse.class);

            // Only the exact, case-sensitive type "SUCCESS" fills the lists; any other type leaves
            // both adapters empty and changes no visibility, so noRecords also stays as the layout
            // set it.
            if(deviationResponse.getResponse().getType().equals("SUCCESS")){
                List<LocationMatrix> locationMatrix = deviationResponse.getResponse().getData().getLocationMatrix();
                List<TimeMatrix> timeMatrix = deviationResponse.getResponse().getData().getTimeMatrix();
                aReportedLate.clearData();
                aWrongLocation.clearData();

                for (LocationMatrix location : locationMatrix){
                    // The flag is compared ignoring case, so "y" also counts; any other value
                    // leaves that person out. Every row gets the same image URL resource, a null
                    // third argument and a fixed message.
                    if(location.getLocationDevition().equalsIgnoreCase("Y")){
                        aWrongLocation.addElement(new AttendanceDeviationPojo(location.getName(), getString(R.string.test_image_url), null,
                                "Location not matching"));
                    }
                }

                for (TimeMatrix time : timeMatrix){
                    if(time.getLateReported().equalsIgnoreCase("Y")){
                        // For an in-time of 09:45 the subtitle reads "Reported on 09:45";
                        // Locale.ENGLISH keeps the formatting independent of the device locale.
                        aReportedLate.addElement(new AttendanceDeviationPojo(time.getName(), getString(R.string.test_image_url), null,
                                String.format(Locale.ENGLISH, "%s %s", "Reported on", time.getInAttendanceTime())));
                    }
                }

                // The single divider is hidden as soon as either section is empty, so it stays
                // visible only when both lists have rows.
                if(aReportedLate.getItemCount() == 0) {
                    lblReportedLate.setVisibility(View.GONE);
                    rvReportedLate.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
                if(aWrongLocation.getItemCount() == 0) {
                    lblWrongLocation.setVisibility(View.GONE);
                    rvWrongLocation.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
                // noRecords is the only feedback when both lists are empty; otherwise it is
                // explicitly hidden.
                if((aReportedLate.getItemCount() == 0) && (aWrongLocation.getItemCount() == 0)){
                    noRecords.setVisibility(View.VISIBLE);
                }else {
                    noRecords.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each case uses the list's current visibility to choose its direction. A VISIBLE list
        // collapses and its label gets ic_arrow_up. Any other state expands and the label gets
        // ic_arrow_down. clearAnimation first stops any view animation still attached to the list
        // before the new one starts.
        switch (v.getId()) {
            case R.id.lbl_reported_late:
                rvReportedLate.clearAnimation();
                if (rvReportedLate.getVisibility() == View.VISIBLE) {
                    AnimationUtils.collapse(rvReportedLate);
                    lblReportedLate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                } else {
                    AnimationUtils.expand(rvReportedLate);
                    lblReportedLate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
                break;
            case R.id.lbl_wrong_location:
                rvWrongLocation.clearAnimation();
                if (rvWrongLocation.getVisibility() == View.VISIBLE) {
                    AnimationUtils.collapse(rvWrongLocation);
                    lblWrongLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                } else {
                    AnimationUtils.expand(rvWrongLocation);
                    lblWrongLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
                break;
        }
    }
}
