/*
 * Inflates a screen with four text buttons, underlines each one's label and routes all their
 * clicks to this fragment's single onClick. The buttons are stored in fields so the view and the
 * listener refer to the same instances. The four fields are set only in onCreateView, so they are
 * valid only after the view has been created.
 */
package com.mivovo.automate_retail.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivovo.automate_retail.R;

public class ClientHomeLeadFragment extends Fragment implements View.OnClickListener {

    private Button btnTrackCompetition, btnOpportunityLossClients, btnDisplayDeviation, btnZeroSalesEmployees;

    public ClientHomeLeadFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_client_home_lead, container, false);

        btnTrackCompetition = view.findViewById(R.id.btnTrackCompetition);
        // OR-ing UNDERLINE_TEXT_FLAG into the current paint flags adds the underline while keeping
        // any flags already set on the button; assigning the flag alone would clear them.
        btnTrackCompetition.setPaintFlags(btnTrackCompetition.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnTrackCompetition.setOnClickListener(this);

        btnOpportunityLossClients = view.findViewById(R.id.btnOpportunityLossClients);
        btnOpportunityLossClients.setPaintFlags(btnOpportunityLossClients.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnOpportunityLossClients.setOnClickListener(this);

        btnDisplayDeviation = view.findViewById(R.id.btnDisplayDeviation);
        btnDisplayDeviation.setPaintFlags(btnDisplayDeviation.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnDisplayDeviation.setOnClickListener(this);

        btnZeroSalesEmployees = view.findViewById(R.id.btnZeroSalesEmployees);
        btnZeroSalesEmployees.setPaintFlags(btnZeroSalesEmployees.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnZeroSalesEmployees.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {

        // Because this fragment is the listener for all four buttons, the clicked view's id is
        // what tells them apart.
        switch (view.getId()) {
            case R.id.btnTrackCompetition: {
                break;
            }
            case R.id.btnOpportunityLossClients: {
                break;
            }
            case R.id.btnDisplayDeviation: {
                break;
            }
            case R.id.btnZeroSalesEmployees: {
                break;
            }
        }

    }
}
