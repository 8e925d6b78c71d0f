/*
 * Shows the user's contact and address details from a details reply passed in as the "RESPONSE"
 * argument. onCreateView finds the six text views and stores the JSON. onResume parses it each
 * time the screen resumes and, for a SUCCESS reply, fills the views from the reply's user details
 * section.
 */
package com.mivovo.automate_retail.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.pojo.gson.GetOneUserDetails.GetOneUserDetailsResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PersonalFragment extends Fragment {
    private TextView tvEmailMyAccount;
    private TextView tvDOJMyAccount;
    private TextView tvcontactMyAccount;
    private TextView tvAlternateContactMyAccount;

    private TextView tvCurrentAddressMyAccount;
    private TextView tvPermAddressMyAccount;

    /**
     * Empty until onCreateView copies the JSON from the arguments, which must therefore be
     * supplied before the view is created.
     */
    private String response = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personal, container, false);
        initializer(v);
        response = getArguments().getString("RESPONSE");
        return v;
    }



    private void initializer(View view) {
        tvEmailMyAccount = view.findViewById(R.id.tvEmailMyAccount);
        tvDOJMyAccount = view.findViewById(R.id.tvDOJMyAccount);
        tvcontactMyAccount = view.findViewById(R.id.tvcontactMyAccount);
        tvAlternateContactMyAccount = view.findViewById(R.id.tvAlternateContactMyAccount);
        tvCurrentAddressMyAccount = view.findViewById(R.id.tvCurrentAddressMyAccount);
        tvPermAddressMyAccount = view.findViewById(R.id.tvPermAddressMyAccount);
    }

    @Override
    public void onResume() {
        super.onResume();

        Gson gson = new GsonBuilder().create();
        GetOneUserDetailsResponse oneUserDetailsResponse = gson.fromJson(response, GetOneUserDetailsResponse.class);

        // Any type other than SUCCESS leaves the views with their layout text and shows no
        // message.
        if (oneUserDetailsResponse.getResponse().getType().equals("SUCCESS")) {

            tvEmailMyAccount.setText(oneUserDetailsResponse.getResponse().getData().getUserDetails().getEmail());
            tvDOJMyAccount.setText(oneUserDetailsResponse.getResponse().getData().getUserDetails().getDateOfJoining());
            tvcontactMyAccount.setText(oneUserDetailsResponse.getResponse().getData().getUserDetails().getContactNumber());
            tvAlternateContactMyAccount.setText(oneUserDetailsResponse.getResponse().getData().getUserDetails().getAlternateContact());

            // Each address is its two lines joined by a single space.
            tvCurrentAddressMyAccount.setText(oneUserDetailsResponse.getResponse().getData().getUserDetails().getCAddress1() + " "
                    + oneUserDetailsResponse.getResponse().getData().getUserDetails().getCAddress2());

            tvPermAddressMyAccount.setText(oneUserDetailsResponse.getResponse().getData().getUserDetails().getPAddress1() + " "
                    + oneUserDetailsResponse.getResponse().getData().getUserDetails().getPAddress2());
        }


    }
}
