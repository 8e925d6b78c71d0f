/*
 * Shows the dealer name and branch address that belong to the logged-in user's role, and lets the
 * user open a screen to report a wrong dealer. initializer reads the cached login JSON from shared
 * preferences under "LogIn", derives a role id from its user roles, and asks RoleHelper for that
 * role's dealer name and address. A Volley result callback is built and handed to a
 * WebServiceCaller. The callback reports results of the "ReportBranchChange" request as toasts.
 */
package com.mivovo.automate_retail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.activities.ReportWrongDealerActivity;
import com.mivovo.automate_retail.other.RoleHelper;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.IUserInterface;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Locale;

public class DealerAddressFragment extends Fragment implements View.OnClickListener {
    private TextView tvDealerName;
    ImageView reportWrongDealer;
    WebServiceCaller mWebService;
    IVolleyResult mResultCallback = null;

    /**
     * Request-type tag compared against requestType in both callback methods to pick out
     * branch-change replies.
     */
    private String API_ReportBranchChange = "ReportBranchChange";

    IUserInterface iUserInterface;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_dealer_address, container, false);
        initializer(view);

        return view;
    }

    private void initializer(View view) {
        // The callback must exist before WebServiceCaller is constructed, since the caller
        // receives the field's current value; swapping these lines would pass it null.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, getActivity());

        Gson gson = new GsonBuilder().create();

        // Depends on a login response already saved under "LogIn"; the role id drives which dealer
        // and branch are shown.
        LogInResponse logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(getActivity(), "LogIn"), LogInResponse.class);
        Integer roleId = RoleHelper.getUserRole(logInResponse.getResponse().getData().getUserRoles());

        tvDealerName = view.findViewById(R.id.tvDealerSkuUpdate);
        reportWrongDealer = view.findViewById(R.id.report_wrong_dealer);

        // Locale.ENGLISH keeps the "name, address" format independent of the device locale.
        tvDealerName.setText(String.format(Locale.ENGLISH, "%s, %s", RoleHelper.getDealerName(roleId, getActivity()), RoleHelper.getBranchAddress(roleId, getActivity())));

        reportWrongDealer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.report_wrong_dealer:

           startActivity(new Intent(getActivity(),ReportWrongDealerActivity.class));
                break;
        }
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String requestType, String response) {
                if (requestType.equals(API_ReportBranchChange)) {
                    Gson gson = new GsonBuilder().create();
                    GsonResponse responseGson = gson.fromJson(response, GsonResponse.class);
                    // The toast shows the server's own message from the parsed response, whether
                    // it reports success or not.
                    UserInterfaceUtils.showToast(getActivity(), responseGson.getResponse().getMessage());
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // The generic error toast appears for any failed request type, before the type is
                // checked.
                UserInterfaceUtils.showToast(getActivity(), getResources().getString(R.string.error_msg));

                if (requestType.equals(API_ReportBranchChange)) {

                }
            }
        };
    }
}
