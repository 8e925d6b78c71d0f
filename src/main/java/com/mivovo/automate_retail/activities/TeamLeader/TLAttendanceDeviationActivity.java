/*
 * Shows the team attendance deviation report for the current day in two tabs, Reported and
 * Deviation. onCreate sets up the toolbar, builds the callback and the web-service caller, then
 * requests the report for today's date in "dd MMM yyyy" form. The reply reaches notifyResponse,
 * which hands the same raw JSON string to both tab fragments through their argument bundles under
 * the "RESPONSE" key. A reload repeats the identical request.
 */
package com.mivovo.automate_retail.activities.TeamLeader;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.activities.BaseActivity;
import com.mivovo.automate_retail.adapter.FragmentAdapter;
import com.mivovo.automate_retail.fragments.TL_Fragments.DeviationFragment;
import com.mivovo.automate_retail.fragments.TL_Fragments.ReportedFragment;
import com.mivovo.automate_retail.pojo.gson.GetTeamAttendanceDeviationReport.GetTeamAttendanceDeviationResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class TLAttendanceDeviationActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    FragmentAdapter adapter;


    WebServiceCaller mWebService;

    /**
     * Serves both as the request name and as the key the callback uses to recognise the reply.
     */
    private String API_GetAttendanceDeviation = "GetTeamAttendanceDeviationReport";

    IVolleyResult mResultCallback = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tl_attendance_deviation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // initializer builds mWebService, so it must run before the request below.
        initializer();

        mWebService.getAttendanceDeviationJsonRequest(API_GetAttendanceDeviation, DateTimeUtils.getCurrentDateTime("dd MMM yyyy"));


    }

    private void initializer() {
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);

        adapter = new FragmentAdapter(getSupportFragmentManager());

        // The callback is created before WebServiceCaller because the constructor receives
        // mResultCallback as it stands at that moment.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);

    }

    @Override
    public void reloadOnConnectionFailure() {
        mWebService.getAttendanceDeviationJsonRequest(API_GetAttendanceDeviation, DateTimeUtils.getCurrentDateTime("dd MMM yyyy"));
    }

    /**
     * Stores the unparsed reply text, not the parsed object, so each fragment gets the full JSON.
     * It returns the same fragment so the call can feed straight into addFragment.
     */
    private Fragment sendResponseToFragment(Fragment frag, String response) {
        Bundle args = new Bundle();
        args.putString("RESPONSE", response);
        frag.setArguments(args);
        return frag;
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                // A fresh Gson is built for each reply, unlike a shared instance.
                Gson gson = new GsonBuilder()
                        .create();
                if (apiName.equals(API_GetAttendanceDeviation)) {
                    GetTeamAttendanceDeviationResponse deviationResponse = gson.fromJson(response, GetTeamAttendanceDeviationResponse.class);
                    // Replies that are not SUCCESS change nothing, so if the first reply fails the
                    // pager never gets an adapter and no tabs appear.
                    if (deviationResponse.getResponse().getType().equals("SUCCESS")) {
                        // Tabs are added only on the first SUCCESS response, in the order Reported,
                        // then Deviation. A reload hands its reply to the tabs already there.
                        if (adapter.getCount() == 0) {
                            adapter.addFragment(sendResponseToFragment(new ReportedFragment(), response), "Reported");
                            adapter.addFragment(sendResponseToFragment(new DeviationFragment(), response), "Deviation");
                        } else {
                            // Index 0 is Reported and index 1 is Deviation, in the order they were
                            // added. Their argument bundles exist because sendResponseToFragment
                            // set them on the first reply.
                            adapter.getFragment(0).getArguments().putString("RESPONSE", response);
                            adapter.getFragment(1).getArguments().putString("RESPONSE", response);
                        }
                        // The adapter is attached only after its fragments are added, and setting
                        // it again draws the tabs anew from their reply. setupWithViewPager then
                        // builds the tabs from the pager's adapter.
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                    }
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // An error shows a toast for any API name and leaves any tabs already shown
                // untouched.
                UserInterfaceUtils.showToast(TLAttendanceDeviationActivity.this, getResources().getString(R.string.error_msg));
            }
        };
    }
}
