/*
 * Splits the reportee matrix of a team attendance report into "reported" and "not yet reported"
 * collapsible lists, parsed from the JSON string in the fragment arguments under "RESPONSE".
 * onCreateView inflates the layout, calls initializer to bind views and create one adapter per
 * RecyclerView, then fills the adapters and hides whichever section is empty. Label taps toggle a
 * list the same way as in the deviation screen. There is no empty-state view, so when both lists
 * are empty the sections are simply hidden.
 */
package com.mivovo.automate_retail.fragments.TL_Fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.fragments.BaseFragment;
import com.mivovo.automate_retail.pojo.AttendanceDeviationPojo;
import com.mivovo.automate_retail.pojo.gson.GetTeamAttendanceDeviationReport.GetTeamAttendanceDeviationResponse;
import com.mivovo.automate_retail.pojo.gson.GetTeamAttendanceDeviationReport.ReporteeMatrix;
import com.mivovo.automate_retail.util.AnimationUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;

import java.util.List;
import java.util.Locale;

public class ReportedFragment extends BaseFragment implements View.OnClickListener {

    SuperRecyclerAdapter<AttendanceDeviationPojo> aReported, aNotReported;
    TextView lblReported, lblNotReported;
    RecyclerView rvReported, rvNotReported;
    View divider;

    /**
     * Empty on purpose: the data comes from the arguments, so a connection failure has nothing to
     * reload here.
     */
    @Override
    protected void reloadOnConnectionFailure() {

    }

    private void initializer(View v) {
        rvReported = v.findViewById(R.id.rv_reported);
        // Nested scrolling is switched off for both lists, so neither takes part in nested
        // scrolling with a scrolling parent.
        rvReported.setNestedScrollingEnabled(false);
        rvNotReported = v.findViewById(R.id.rv_yet_to_report);
        rvNotReported.setNestedScrollingEnabled(false);
        lblReported = v.findViewById(R.id.lbl_reported);
        lblNotReported = v.findViewById(R.id.lbl_not_reported);
        divider = v.findViewById(R.id.divider);

        aReported = new SuperRecyclerAdapter<>(rvReported);
        aNotReported = new SuperRecyclerAdapter<>(rvNotReported);

        lblReported.setOnClickListener(this);
        lblNotReported.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reported_att, container, false);
        initializer(view);

        // With no arguments the layout is returned as inflated and both sections keep their
        // layout-file visibility.
        if(getArguments() != null){

            Gson gson = new GsonBuilder().create();
            String response = getArguments().getString("RESPONSE");
            GetTeamAttendanceDeviationResponse deviationResponse = gson.fromJson(response, GetTeamAttendanceDeviationResponse.class);

            // Any type other than the exact string "SUCCESS" skips filling and leaves visibility
            // untouched.
            if(deviationResponse.getResponse().getType().equals("SUCCESS")){
                aReported.clearData();
                aNotReported.clearData();

                List<ReporteeMatrix> reporteeMatrix = deviationResponse.getResponse().getData().getReporteeMatrix();


                for (ReporteeMatrix reportee : reporteeMatrix){
                    // Status matching ignores case. Rows whose status is neither "Reported" nor
                    // "Not Reported" appear in neither list. Reported rows carry ic_done and
                    // not-reported rows carry ic_clear as their icon argument.
                    if(reportee.getReportingStatus().equalsIgnoreCase("Reported")){
                        // The in-time is turned into text with toString; an in-time of 09:10 gives
                        // "Reported on 09:10".
                        aReported.addElement(new AttendanceDeviationPojo(reportee.getName(), getString(R.string.test_image_url), R.drawable.ic_done,
                                String.format(Locale.ENGLISH, "%s %s", "Reported on", reportee.getInAttendanceTime().toString())));
                    }else if(reportee.getReportingStatus().equalsIgnoreCase("Not Reported")){
                        aNotReported.addElement(new AttendanceDeviationPojo(reportee.getName(), getString(R.string.test_image_url), R.drawable.ic_clear,
                                "Not yet reported"));
                    }
                }

                // Either empty section also hides the shared divider, which only makes sense
                // between two visible lists.
                if(aReported.getItemCount() == 0) {
                    lblReported.setVisibility(View.GONE);
                    rvReported.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
                if(aNotReported.getItemCount() == 0) {
                    lblNotReported.setVisibility(View.GONE);
                    rvNotReported.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // A visible list collapses and shows ic_arrow_up; a gone or invisible list expands and
        // shows ic_arrow_down. clearAnimation stops any view animation still attached to the list
        // before the new one starts.
        switch (v.getId()) {
            case R.id.lbl_reported:
                rvReported.clearAnimation();
                if (rvReported.getVisibility() == View.VISIBLE) {
                    AnimationUtils.collapse(rvReported);
                    lblReported.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                } else {
                    AnimationUtils.expand(rvReported);
                    lblReported.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
                break;
            case R.id.lbl_not_reported:
                rvNotReported.clearAnimation();
                if (rvNotReported.getVisibility() == View.VISIBLE) {
                    AnimationUtils.collapse(rvNotReported);
                    lblNotReported.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                } else {
                    AnimationUtils.expand(rvNotReported);
                    lblNotReported.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
                break;
        }
    }
}
