/*
 * Shows the user's account screen. On creation it requests the user's details from the web
 * service. The shared callback then fills the header text views, shows today's check-in or
 * check-out time from stored preferences, and builds three tabs that each receive the raw JSON
 * reply. The menu's resign item sends a second request, and its reply decides whether the exit
 * screen or the revoke screen opens. Both replies arrive through one IVolleyResult and are told
 * apart by the request-type string passed with each call, so the strings sent and compared must
 * match.
 */
package com.mivovo.automate_retail.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.adapter.FragmentAdapter;
import com.mivovo.automate_retail.fragments.BankFragment;
import com.mivovo.automate_retail.fragments.InsuranceFragment;
import com.mivovo.automate_retail.fragments.PersonalFragment;
import com.mivovo.automate_retail.pojo.gson.GetMyResignationDetails.GetMyResignationDetailsData;
import com.mivovo.automate_retail.pojo.gson.GetMyResignationDetails.ResignationDetailsResponse;
import com.mivovo.automate_retail.pojo.gson.GetOneUserDetails.GetOneUserDetailsResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MyAccountActivity extends BaseActivity {

    /**
     * Created in initializer. Every request from this screen goes through it, and its replies come
     * back to mResultCallback.
     */
    private WebServiceCaller mWebService;
    /**
     * Stays null until initVolleyCallback runs, and it must be set before the WebServiceCaller is
     * built, because the caller receives this reference at construction.
     */
    private IVolleyResult mResultCallback = null;
    private TextView tvNameMyAccount, tvEmpIdAccount, tvDealerAccount, tvCheckinAccount;
    /**
     * Request tag passed to the caller and matched again in notifyResponse and notifyError to
     * route the reply.
     */
    private String API_GetOneUserDetails = "GetOneUserDetails";
    private String API_GetMyResignationDetails = "GetMyResignationDetails";
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The callback and views must exist before the request on the next line, since the reply
        // writes into these text views.
        initializer();
        mWebService.getOneUserDetailsJsonRequest(API_GetOneUserDetails);
    }

    private void initializer () {
        initVolleyCallback();
        // Order matters: initVolleyCallback has just assigned mResultCallback, and building the
        // caller before it would hand the caller null.
        mWebService = new WebServiceCaller(mResultCallback, this);
        tvNameMyAccount = findViewById(R.id.tvNameMyAccount);
        tvEmpIdAccount = findViewById(R.id.tvEmpIdAccount);
        tvDealerAccount = findViewById(R.id.tvDealerAccount);
        tvCheckinAccount = findViewById(R.id.tvCheckinAccount);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_my_account, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        int id = item.getItemId();

        // Edit profile only shows a coming-soon toast, and change password opens its own screen
        // with no request from here.
        if (id == R.id.action_edit_profile) {
            UserInterfaceUtils.showToast(this, getString(R.string.msg_coming_soon));
        } else if (id == R.id.action_cng_pass) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if (id == R.id.action_resign) {
            // The reply is handled in the resignation branch of notifyResponse, which picks the
            // next screen.
            mWebService.getMyResignationDetailsJsonRequest(API_GetMyResignationDetails);
        } else {
            // Other items, including the Up arrow enabled in onCreate, go to the base class, whose
            // answer is returned.
            returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    @Override
    public void reloadOnConnectionFailure() {
        // Repeats only the profile request made in onCreate; a failed resignation request is not
        // repeated here.
        mWebService.getOneUserDetailsJsonRequest(API_GetOneUserDetails);
    }

    /**
     * Stores the whole JSON reply under the key "RESPONSE" in the fragment's arguments and returns
     * the same fragment, so the call can be passed straight to addFragment.
     */
    private Fragment sendResponseToFragment(Fragment frag, String response) {
        Bundle args = new Bundle();
        args.putString("RESPONSE", response);
        frag.setArguments(args);

        return frag;
    }

    // Listener invoked from WebServiceCaller Class
    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            // One Gson instance, shared by both branches of this callback.
            Gson gson = new GsonBuilder().create();

            @Override
            public void notifyResponse(String requestType, String response) {
                if (requestType.equals(API_GetOneUserDetails)) {

                    GetOneUserDetailsResponse oneUserDetailsResponse = gson.fromJson(response, GetOneUserDetailsResponse.class);
                    // Only a reply whose type equals "SUCCESS" exactly updates the screen; any
                    // other type leaves the views and tabs untouched and shows no message.
                    if (oneUserDetailsResponse.getResponse().getType().equals("SUCCESS")) {

                        tvNameMyAccount.setText(oneUserDetailsResponse.getResponse().getData().getUserDetails().getEmployeName());
                        tvEmpIdAccount.setText(String.format("%s- %s", "Emp", oneUserDetailsResponse.getResponse().getData().getUserDetails().getEmpCode()));
                        // Builds "<dealer name>- <dealer id>, <branch address>"; a dealer named
                        // North with id 12 reads "North- 12, " followed by the address.
                        tvDealerAccount.setText(String.format("%s- %s, %s", oneUserDetailsResponse.getResponse().getData().getUserDetails().getDealerName(), oneUserDetailsResponse.getResponse().getData().getUserDetails().getDealerId(), oneUserDetailsResponse.getResponse().getData().getUserDetails().getBranchAddress()));
                        // A stored checkout takes precedence over a check-in. Empty or "NA" means
                        // the value is not recorded; the row is hidden when neither is recorded.
                        String checkoutTime = SharedPreferencesHelper.getPref(MyAccountActivity.this, "SaveDailyAttendance_Checkout");
                        String checkinTime = SharedPreferencesHelper.getPref(MyAccountActivity.this, "SaveDailyAttendance_Checkin");
                        if (TextUtils.isEmpty(checkoutTime) || TextUtils.equals(checkoutTime, "NA")) {
                            if (TextUtils.isEmpty(checkinTime) || TextUtils.equals(checkinTime, "NA")) {
                                tvCheckinAccount.setVisibility(View.GONE);
                            } else {
                                tvCheckinAccount.setVisibility(View.VISIBLE);
                                // The date shown is always the device's current date in dd MMM
                                // yyyy form, followed by the stored time string exactly as saved.
                                tvCheckinAccount.setText(String.format("%s %s %s", "Check In-" , DateTimeUtils.getCurrentDateTime("dd MMM yyyy"), checkinTime));
                            }
                        } else {
                            tvCheckinAccount.setVisibility(View.VISIBLE);
                            tvCheckinAccount.setText(String.format("%s %s %s", "Check Out-" , DateTimeUtils.getCurrentDateTime("dd MMM yyyy"), checkoutTime));
                        }

                        // The pager and tabs are rebuilt on every successful reply, so a reload
                        // replaces the adapter with three fresh fragments.
                        ViewPager pagerMyAccount = findViewById(R.id.pagerMyAccount);
                        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
                        adapter.addFragment(sendResponseToFragment(new PersonalFragment(), response), "Personal");
                        adapter.addFragment(sendResponseToFragment(new BankFragment(), response), "Bank");
                        adapter.addFragment(sendResponseToFragment(new InsuranceFragment(), response), "Insurance");
                        pagerMyAccount.setAdapter(adapter);

                        TabLayout tabsMyAccount = findViewById(R.id.tabsMyAccount);
                        // Links the tab strip to the pager so tabs and pages stay in step.
                        tabsMyAccount.setupWithViewPager(pagerMyAccount);
                    }
                } else if (requestType.equals(API_GetMyResignationDetails)) {

                    ResignationDetailsResponse resignResponse = gson.fromJson(response, ResignationDetailsResponse.class);
                    if (resignResponse.getResponse().getType().equals("SUCCESS")) {
                        // A non-empty list uses only its first entry; an empty list is treated as
                        // having no resignation and opens the exit screen.
                        if (!resignResponse.getResponse().getData().isEmpty() && resignResponse.getResponse().getData().size() != 0) {
                            GetMyResignationDetailsData getMyResignationDetails = resignResponse.getResponse().getData().get(0);
                            // Status APPROVED or REJECTED, in any letter case, also opens
                            // ExitActivity. Any other status first saves the raw reply under
                            // "GetMyResignationDetails" in preferences, then opens
                            // RevokeResignationActivity.
                            if (getMyResignationDetails.getStatus().equalsIgnoreCase("APPROVED") || getMyResignationDetails.getStatus().equalsIgnoreCase("REJECTED")){
                                startActivity(new Intent(MyAccountActivity.this, ExitActivity.class));
                            } else {
                                SharedPreferencesHelper.addPref(MyAccountActivity.this, "GetMyResignationDetails", response);
                                startActivity(new Intent(MyAccountActivity.this, RevokeResignationActivity.class));
                            }
                        } else {
                            startActivity(new Intent(MyAccountActivity.this, ExitActivity.class));
                        }
                    }

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // Any failed request shows the same generic toast, and neither request type gets
                // further handling.
                UserInterfaceUtils.showToast(MyAccountActivity.this, getString(R.string.error_msg));
                if (requestType.equals(API_GetOneUserDetails)) {
                } else if (requestType.equals(API_GetMyResignationDetails)) {
                }
            }
        };
    }
}
