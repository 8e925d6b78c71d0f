/*
 * Lists the user's insurance records from a details reply passed in as the "RESPONSE" argument.
 * onCreateView binds the adapter to the recycler view and stores the JSON. onResume parses it each
 * time the screen resumes and either refills the list or shows the empty-state image.
 */
package com.mivovo.automate_retail.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.pojo.gson.GetOneUserDetails.GetOneUserDetailsResponse;
import com.mivovo.automate_retail.pojo.gson.GetOneUserDetails.UserInsurance;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;

public class InsuranceFragment extends Fragment {

    private RecyclerView recyclerviewInsurance;
    private SuperRecyclerAdapter<UserInsurance> adapter;
    /**
     * Set from the fragment arguments in onCreateView, so an arguments bundle must be supplied
     * before the view is created.
     */
    private String response = "";
    private ImageView ivRecordNotFoundBank;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_insurance, container, false);
        initializer(v);
        response = getArguments().getString("RESPONSE");
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        Gson gson = new GsonBuilder().create();
        GetOneUserDetailsResponse oneUserDetailsResponse = gson.fromJson(response, GetOneUserDetailsResponse.class);

        if (oneUserDetailsResponse.getResponse().getType().equals("SUCCESS")) {

            // Clearing first keeps repeated resumes from appending the same records twice.
            adapter.clearData();

            // An empty insurance list hides the list and shows the not-found image; otherwise the
            // visibilities are reversed and all records are added at once.
            if(oneUserDetailsResponse.getResponse().getData().getUserInsurance().size() == 0) {
                recyclerviewInsurance.setVisibility(View.GONE);
                ivRecordNotFoundBank.setVisibility(View.VISIBLE);
            } else {
                ivRecordNotFoundBank.setVisibility(View.GONE);
                recyclerviewInsurance.setVisibility(View.VISIBLE);
                adapter.addElements(oneUserDetailsResponse.getResponse().getData().getUserInsurance());
            }

        } else {
            // A reply that is not SUCCESS leaves the list as it was and only shows a toast.
            UserInterfaceUtils.showToast(getActivity(), "Please try later");
        }

    }

    private void initializer(View view) {
        ivRecordNotFoundBank = view.findViewById(R.id.ivRecordNotFoundBank);
        recyclerviewInsurance = view.findViewById(R.id.recyclerviewInsurance);
        adapter = new SuperRecyclerAdapter<>(recyclerviewInsurance);
    }
}
