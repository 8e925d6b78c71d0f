/*
 * Turns a user-details JSON string handed in through the fragment arguments into a list of salary
 * records. onCreateView inflates the layout, wires the list and its adapter through initializer,
 * and stores the raw string. onResume parses that string each time the fragment comes back to the
 * foreground. It then shows either the list or a "record not found" image.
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
import com.mivovo.automate_retail.pojo.gson.GetOneUserDetails.UserSalary;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;

public class BankFragment extends Fragment {
    private SuperRecyclerAdapter<UserSalary> adapter;
    private RecyclerView recyclerviewBank;
    private ImageView ivRecordNotFoundBank;
    /**
     * Raw JSON taken from the "RESPONSE" argument in onCreateView; onResume parses it, so the
     * fragment must be created with that argument set.
     */
    private String response = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_bank, container, false);
        initializer(v);
        response = getArguments().getString("RESPONSE");

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        Gson gson = new GsonBuilder().create();
        GetOneUserDetailsResponse salaryResponse = gson.fromJson(response, GetOneUserDetailsResponse.class);
        // Only a response whose type is exactly "SUCCESS" changes the screen; any other type
        // leaves the list and image as they were.
        if (salaryResponse.getResponse().getType().equals("SUCCESS")) {
            // Clearing first matters because onResume runs on every return to the fragment;
            // without it the same salary rows would be appended again each time.
            adapter.clearData();
            // An empty salary list hides the RecyclerView and shows the not-found image; otherwise
            // the visibilities swap and the rows are added.
            if (salaryResponse.getResponse().getData().getUserSalary().size() == 0) {
                recyclerviewBank.setVisibility(View.GONE);
                ivRecordNotFoundBank.setVisibility(View.VISIBLE);
            } else {
                ivRecordNotFoundBank.setVisibility(View.GONE);
                recyclerviewBank.setVisibility(View.VISIBLE);
                adapter.addElements(salaryResponse.getResponse().getData().getUserSalary());
            }
        }


    }

    private void initializer(View view) {
        ivRecordNotFoundBank = view.findViewById(R.id.ivRecordNotFoundBank);

        recyclerviewBank = view.findViewById(R.id.recyclerviewBank);

        adapter = new SuperRecyclerAdapter<>(recyclerviewBank);
    }
}
