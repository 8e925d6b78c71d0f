/*
 * Runs the home screen: it builds the navigation drawer from the stored login, puts the home
 * fragment for the user's role into the content frame, and drives a daily attendance switch.
 * Turning the switch on takes a selfie with the camera, encodes it off the UI thread, then asks
 * LocationHelper for a position, and gotLocation posts the check-in. Turning it off asks for
 * confirmation, fetches a position and posts the check-out. Results come back through the Volley
 * callback, which stores the check-in and check-out times in shared preferences under keys equal
 * to the API names. checkAttendanceStatus re-reads those keys to set the switch and the status
 * text.
 */
package com.mivovo.automate_retail.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.fragments.HomeLeadMainFragment;
import com.mivovo.automate_retail.fragments.TL_Fragments.TLHomeLeadFragment;
import com.mivovo.automate_retail.other.AppController;
import com.mivovo.automate_retail.other.RoleHelper;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.FileUtils;
import com.mivovo.automate_retail.util.ILocation;
import com.mivovo.automate_retail.util.LocationHelper;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class HomeLeadingPageActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, ILocation {

    private TextView txtAttendanceStatus;
    private SwitchCompat switchCompatAttendanceLogin;
    /**
     * Target file for the camera's full-size photo, created by FileUtils.createFile from the
     * check-in API name and image name; deleted after a new check-in succeeds.
     */
    private File checkinSelfie;
    /**
     * Filled by ConvertToBase64 before the check-in location request and sent as ImageStr; cleared
     * after a new check-in succeeds.
     */
    private String checkinSelfieBase64 = "";
    /**
     * Request code that onActivityResult compares against to pick out the camera result.
     */
    private int CAMERA_PIC_REQUEST = 1;
    /**
     * Built by initVolleyCallback, which must run before WebServiceCaller is constructed because
     * the callback is handed to its constructor.
     */
    IVolleyResult mResultCallback = null;
    WebServiceCaller mWebService;
    /**
     * Each API name is also the apiName value the callback compares against; the check-in and
     * check-out names equal the preference keys that hold the recorded times.
     */
    private String API_SaveDailyAttendanceCheckout = "SaveDailyAttendance_Checkout";
    private String API_SaveDailyAttendanceCheckin = "SaveDailyAttendance_Checkin";
    private String API_ReportZeroSale = "ReportZeroSale";
    private String CHECKIN_IMAGE_NAME = "checkin_selfie.jpg";
    /**
     * Starts true and turns false when the camera returns without RESULT_OK; while false,
     * performCheckout shows no confirmation, and only a later successful photo sets it back.
     */
    private boolean cameraCallSuccessful = true;
    /**
     * Set by the first back press with the drawer closed and cleared by a delayed runnable 2
     * seconds later.
     */
    boolean doubleBackToExitPressedOnce = false;
    LocationHelper locationHelper;
    LocationManager locationManager;
    /**
     * Passed to LocationHelper.getLocation and handed back to gotLocation, so a location fix can
     * be matched to the request that asked for it.
     */
    final int CHECKIN_EVENT_ID = 1;
    final int CHECKOUT_EVENT_ID = 2;

    private NavigationView navigationView;
    private LinearLayout llNavigationProfile, layoutAddressDrawer;
    private TextView tvDrawerLoggerName, tvDrawerEmpId, tvDrawerBranchInfo;
    /**
     * Parsed from the "LogIn" preference in initializer; null when nothing usable is stored, in
     * which case the drawer header and the analytics event are skipped.
     */
    private LogInResponse loginResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_leading_page);

        // initializer must run first, because the switch used just below is looked up there.
        initializer();
        // Notification channels exist only from API 26; registering the same channel id again on a
        // later onCreate is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The id of the channel.
            String id = "my_channel_01";

            // The user-visible name of the channel.
            CharSequence name = "Simplified Coding Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription("www.simplifiedcoding.net");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // setChecked calls elsewhere in this class also fire this listener whenever they change
        // the state, so performCheckin and performCheckout must tolerate being reached from those
        // resets.
        switchCompatAttendanceLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    performCheckin();
                } else {
                    performCheckout();
                }
            }
        });

        // Logs a select-content event with the employee name as content type and the employee id
        // as item id, only when a login was found.
        Bundle bundle = new Bundle();
        if (loginResponse != null) {
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, loginResponse.getResponse().getData().getEmployeeName());
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, loginResponse.getResponse().getData().getEmpId().toString());
            AppController.getInstance().analytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }

    }

    /**
     * Shows the checkout confirmation only when a check-in time is stored (neither empty nor "NA")
     * and the last camera call succeeded. Example: with GPS off, performCheckin turns the switch
     * off, which lands here with no stored check-in, so no dialog appears.
     */
    public void performCheckout() {
        String checkinTime = SharedPreferencesHelper.getPref(HomeLeadingPageActivity.this, "SaveDailyAttendance_Checkin");

        // checkin done and camera call is successful
        if (!TextUtils.isEmpty(checkinTime) && !TextUtils.equals(checkinTime, "NA") && cameraCallSuccessful) {
            UserInterfaceUtils.showConfirmationDialog(HomeLeadingPageActivity.this, getResources().getString(R.string.title_confirm),
                    getResources().getString(R.string.msg_confirm_checkout), getResources().getString(R.string.btn_yes),
                    getResources().getString(R.string.btn_no), checkoutPositive, checkoutNegative);
        }
    }

    /**
     * Choosing No turns the switch back on; that re-enters performCheckin, which finds a stored
     * check-in and no check-out and so does nothing.
     */
    DialogInterface.OnClickListener checkoutNegative = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            switchCompatAttendanceLogin.setChecked(true);
        }
    };

    /**
     * Choosing Yes only asks for a location; the checkout request itself is built in gotLocation
     * once the fix arrives.
     */
    DialogInterface.OnClickListener checkoutPositive = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            locationHelper.getLocation(CHECKOUT_EVENT_ID);
        }
    };


    /**
     * Starts the camera only when no check-in time is stored; a stored check-in either leaves the
     * switch on or, after a checkout, turns it back off with a toast.
     */
    public void performCheckin() {
        String checkinTime = SharedPreferencesHelper.getPref(HomeLeadingPageActivity.this, "SaveDailyAttendance_Checkin");
        String checkoutTime = SharedPreferencesHelper.getPref(HomeLeadingPageActivity.this, "SaveDailyAttendance_Checkout");
        if (TextUtils.isEmpty(checkinTime) || TextUtils.equals(checkinTime, "NA")) {
            // GPS is checked before the camera opens, so no photo is taken without it; the switch
            // is turned back off instead.
            if (locationHelper.isGPSenabled()) {
                final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The authority passed to FileProvider must match the one the app declares for its
                // provider, or getUriForFile throws.
                checkinSelfie = FileUtils.createFile(API_SaveDailyAttendanceCheckin, CHECKIN_IMAGE_NAME);
                Uri photoUri = FileProvider.getUriForFile(HomeLeadingPageActivity.this,
                        "com.mivovo.automate_retail.fileprovider",
                        checkinSelfie);
                takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The camera writes the photo to this URI, so the result is read back from the
                // file rather than from the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, CAMERA_PIC_REQUEST);
            } else {
                switchCompatAttendanceLogin.setChecked(false);
            }
        } else { // already checked in
            // Checked in but not checked out: the switch already shows the right state.
            if (TextUtils.isEmpty(checkoutTime) || TextUtils.equals(checkoutTime, "NA")) {
                // checked in and not yet checked out: nothing to do
            } else { // checked out already
                // Forcing the switch off re-enters the checked-change listener, which calls
                // performCheckout.
                switchCompatAttendanceLogin.setChecked(false);
                UserInterfaceUtils.showToast(HomeLeadingPageActivity.this, "Already checked out for today!");
            }
        }

    }

    /**
     * Wires the toolbar and drawer toggle, fills the drawer header from the stored login, then
     * creates the callback, the web service and the location helper, and finds the attendance
     * views.
     */
    private void initializer() {
       Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        View headerview = navigationView.getHeaderView(0);
        tvDrawerLoggerName = headerview.findViewById(R.id.tvDrawerLoggerName);
        tvDrawerEmpId = headerview.findViewById(R.id.tvDrawerEmpId);
        tvDrawerBranchInfo = headerview.findViewById(R.id.tvDrawerBranchInfo);

        Gson gson = new GsonBuilder().create();
        // The parse can yield null when no login has been stored, which is why the header is
        // filled only inside the check below.
        loginResponse = gson.fromJson(
                SharedPreferencesHelper.getPref(this, "LogIn"),
                LogInResponse.class);
        if (loginResponse != null) {
            tvDrawerLoggerName.setText(loginResponse.getResponse().getData().getEmployeeName());
            // The label already ends in a space, so an employee code "E42" is shown as "Emp-  E42"
            // with two spaces.
            tvDrawerEmpId.setText(String.format("%s %s", "Emp- ", loginResponse.getResponse().getData().getEmpcode()));
        }

        llNavigationProfile = headerview.findViewById(R.id.llNavigationProfile);
        llNavigationProfile.setOnClickListener(this);

        layoutAddressDrawer = headerview.findViewById(R.id.layoutAddressDrawer);
        layoutAddressDrawer.setOnClickListener(this);

        navigationView.setNavigationItemSelectedListener(this);
        // The order matters: the callback is created first because WebServiceCaller receives
        // mResultCallback, and reversing these two lines would pass null.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);

        txtAttendanceStatus = findViewById(R.id.tvAttendaneInOut);
        switchCompatAttendanceLogin = findViewById(R.id.switchCompatAttendanceLogin);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // This activity is passed as the ILocation listener, so every location fix comes back
        // through gotLocation with its event id.
        locationHelper = new LocationHelper(this, locationManager, this);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_PIC_REQUEST) {
            if (resultCode == RESULT_OK) {
                cameraCallSuccessful = true;
                // Scaling and encoding run on the thread pool, off the UI thread; the location
                // request is made only when encoding finishes.
                new ConvertToBase64().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                cameraCallSuccessful = false;
                // The switch is turned off, which re-enters performCheckout; with no stored
                // check-in and the flag now false, no dialog appears.
                switchCompatAttendanceLogin.setChecked(false);
            }

        }
    }

    /**
     * Reads the photo back from the same folder and file name used by performCheckin, scales it
     * and Base64-encodes it in the background.
     */
    private class ConvertToBase64 extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            return FileUtils.getBase64StringImage(FileUtils.getScaledBitmapFromSdcard(API_SaveDailyAttendanceCheckin, CHECKIN_IMAGE_NAME));
        }

        @Override
        protected void onPostExecute(String image64) {
            checkinSelfieBase64 = image64;
            // Requesting the location only after the image is set ensures the check-in request
            // built in gotLocation carries the encoded selfie.
            locationHelper.getLocation(CHECKIN_EVENT_ID);

        }
    }

    /**
     * Created only when the shared timer flag is clear, to post the delayed feedback check.
     */
    private Handler handler;
    @Override
    protected void onStart() {

        super.onStart();
        // The home fragment is reselected on every start, so returning from another activity shows
        // home again.
        displaySelectedScreen(R.id.nav_home);

        // Constants.isTimerRunning is static, so only one 10 second feedback check is pending at a
        // time even if onStart runs repeatedly; the runnable clears the flag.
        if(!Constants.isTimerRunning)
        {
            Constants.isTimerRunning = true;
            handler = new Handler();
            handler.postDelayed(feedbackRunnable, 10000L);
        }

    }

    /**
     * Opens the feedback screen only if some screen is visible per AppController, feedback is not
     * yet reported, and PostCount equals MAX_POST_COUNT exactly, so a count above the maximum does
     * not open it.
     */
    Runnable feedbackRunnable = new Runnable() {
        @Override
        public void run() {
            Constants.isTimerRunning = false;
            if(AppController.isScreenVisible()) {
                if (!SharedPreferencesHelper.getPrefBoolean(HomeLeadingPageActivity.this, Constants.SP_FEEDBACK_REPORTED) && SharedPreferencesHelper.getPrefInt(HomeLeadingPageActivity.this, "PostCount").equals(Constants.MAX_POST_COUNT)) {
                    startActivity(new Intent(HomeLeadingPageActivity.this, AppFeedbackActivity.class));
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The resumed and paused notifications feed AppController.isScreenVisible, which
        // feedbackRunnable checks.
        AppController.activityResumed();
        // Re-syncs the switch and status text from preferences on every resume.
        checkAttendanceStatus();
        // Marks the first drawer item as selected, matching the home fragment shown in onStart.
        navigationView.getMenu().getItem(0).setChecked(true);
    }
    @Override
    protected void onPause() {
        super.onPause();
        AppController.activityPaused();
    }

    /**
     * Sets the branch line to the find-outlet label, a dash and the dealer name, OR-ing in the
     * underline flag so the existing paint flags stay set.
     */
    public void drawerDealer(String dealerName) {
        tvDrawerBranchInfo.setText(String.format("%s - %s", getString(R.string.find_outlet), dealerName));
        tvDrawerBranchInfo.setPaintFlags(tvDrawerBranchInfo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * A stored checkout wins over a stored check-in, and "NA" counts as not stored. With only a
     * check-in, the text is the current date in dd MMM yyyy form, a comma, then the stored time.
     * Each setChecked here may fire the switch listener.
     */
    public void checkAttendanceStatus() {
        String checkoutTime = SharedPreferencesHelper.getPref(this, "SaveDailyAttendance_Checkout");
        String checkinTime = SharedPreferencesHelper.getPref(this, "SaveDailyAttendance_Checkin");
        if (!TextUtils.isEmpty(checkoutTime) && !TextUtils.equals(checkoutTime, "NA")) {
            txtAttendanceStatus.setText("Checked out");
            switchCompatAttendanceLogin.setChecked(false);

        } else if (!TextUtils.isEmpty(checkinTime) && !TextUtils.equals(checkinTime, "NA")) {
            switchCompatAttendanceLogin.setChecked(true);
            txtAttendanceStatus.setText(String.format("%s, %s", DateTimeUtils.getCurrentDateTime("dd MMM yyyy"),
                    SharedPreferencesHelper.getPref(HomeLeadingPageActivity.this, "SaveDailyAttendance_Checkin")));
        } else {
            txtAttendanceStatus.setText(getString(R.string.title_mark_attendance));
            switchCompatAttendanceLogin.setChecked(false);
        }
    }

    /**
     * With the drawer open, back only closes it; otherwise the first press shows a toast and a
     * second press within 2 seconds opens the device home screen and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory( Intent.CATEGORY_HOME );
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                finish();
            } else {
                this.doubleBackToExitPressedOnce = true;
                UserInterfaceUtils.showToast(this, "Press back again to exit");
            }

            // A reset is posted on every back press with the drawer closed, so the flag stays set
            // for about 2 seconds after the latest press.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_leading_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        displaySelectedScreen(item.getItemId());
        return true;
    }

    /**
     * Only the home item yields a fragment; the other items start an activity or show a dialog and
     * leave the current fragment in place. The home item needs a stored login, because
     * loginResponse is dereferenced.
     */
    private void displaySelectedScreen(int itemId) {
        Fragment fragment = null;
        switch (itemId) {
            case R.id.nav_home:
                Integer userRole = RoleHelper.getUserRole(loginResponse.getResponse().getData().getUserRoles());
                // A reporting manager gets TLHomeLeadFragment and an FIS user gets
                // HomeLeadMainFragment; any other role, or none, leaves the content frame
                // unchanged.
                if (userRole != null) {
                    if (userRole.equals(Constants.ROLE_REPORTING_MANAGER)) {
                        fragment = new TLHomeLeadFragment();
                    } else if (userRole.equals(Constants.ROLE_FIS)) {
                        fragment = new HomeLeadMainFragment();
                    }
                }
                break;
            case R.id.nav_terms_service:
                startActivity(new Intent(HomeLeadingPageActivity.this, TermsOfServiceActivity.class));
                break;
            case R.id.nav_rate_us:
                rateApp();
                break;
            case R.id.nav_logout:
                UserInterfaceUtils.showConfirmationDialog(HomeLeadingPageActivity.this, getResources().getString(R.string.title_confirm),
                        getResources().getString(R.string.msg_confirm_logout), getResources().getString(R.string.btn_yes),
                        getResources().getString(R.string.btn_no), confirmationPositive, null);
                break;
            case R.id.nav_contact_us:
                // Opens a mail chooser addressed to the contact address from resources, with empty
                // subject and body.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.automate_mail), null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
                break;
        }
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment is currently in content_frame.
            ft.replace(R.id.content_frame, fragment);
            ft.commit();
        }
        // The drawer is closed for every item, including those that leave the screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Tries the store app's market scheme first; if no app handles it, startActivity throws
     * ActivityNotFoundException and the web store page is opened instead.
     */
    public void rateApp() {
        try {
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
    }

    /**
     * Builds "<base>?id=<package name>" and opens it as a separate task that keeps no history; API
     * 21 and above use a new document, older versions clear it when the task is reset.
     */
    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }

    /**
     * Handles clicks on the drawer header: the drawer is closed first, then the profile row opens
     * MyAccountActivity and the address row opens NavigateToWorkActivity.
     */
    @Override
    public void onClick(View view) {

        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        switch (view.getId()) {
            case R.id.llNavigationProfile:
                startActivity(new Intent(HomeLeadingPageActivity.this, MyAccountActivity.class));
                break;
            case R.id.layoutAddressDrawer:
                startActivity(new Intent(this, NavigateToWorkActivity.class));
                break;
        }
    }

    @Override
    public void gotLocation(double latitude, double longitude, int eventId) {

        // Both events send the current date and time, the coordinates as strings, and the user id,
        // name and token from the login; only check-in adds the selfie.
        switch (eventId) {
            case CHECKIN_EVENT_ID:
                String attendanceDate = DateTimeUtils.getCurrentDateTime("dd MMM yyyy");
                String attendanceTime = DateTimeUtils.getCurrentDateTime("hh:mm a");
                HashMap<String, Object> params = new HashMap<>();
                params.put("AttendanceDate", attendanceDate);
                params.put("AttendanceTime", attendanceTime);
                params.put("AttendanceType", "IN");
                // Trimmed, so any whitespace the encoder leaves at either end is not sent.
                params.put("ImageStr", checkinSelfieBase64.trim());
                params.put("UserId", loginResponse.getResponse().getData().getEmpId());
                params.put("UserLat", String.valueOf(latitude));
                params.put("UserLong", String.valueOf(longitude));
                params.put("UserName", loginResponse.getResponse().getData().getEmployeeName());
                params.put("authToken", loginResponse.getResponse().getData().getAccessToken());
                // The server's reply arrives in notifyResponse under this API name, where the
                // check-in time is stored.
                mWebService.sendAttendanceJsonRequest(API_SaveDailyAttendanceCheckin, params);
                break;
            case CHECKOUT_EVENT_ID:
                String attDate = DateTimeUtils.getCurrentDateTime("dd MMM yyyy");
                String attTime = DateTimeUtils.getCurrentDateTime("hh:mm a");
                HashMap<String, Object> checkoutParams = new HashMap<>();
                checkoutParams.put("AttendanceDate", attDate);
                checkoutParams.put("AttendanceTime", attTime);
                checkoutParams.put("AttendanceType", "OUT");
                checkoutParams.put("UserId", loginResponse.getResponse().getData().getEmpId());
                checkoutParams.put("UserLat", String.valueOf(latitude));
                checkoutParams.put("UserLong", String.valueOf(longitude));
                checkoutParams.put("UserName", loginResponse.getResponse().getData().getEmployeeName());
                checkoutParams.put("authToken", loginResponse.getResponse().getData().getAccessToken());
                mWebService.sendCheckoutJsonRequest(API_SaveDailyAttendanceCheckout, checkoutParams);

                // The zero-sale prompt appears as soon as the checkout request is sent, before its
                // response arrives, and only for the FIS role (a user with no known role gets none).
                Integer roleId = RoleHelper.getUserRole(loginResponse.getResponse().getData().getUserRoles());
                if (Constants.ROLE_FIS.equals(roleId)) {
                    UserInterfaceUtils.showConfirmationDialog(HomeLeadingPageActivity.this, getResources().getString(R.string.title_confirm),
                            getResources().getString(R.string.report_zero_sale), getResources().getString(R.string.btn_yes),
                            getResources().getString(R.string.btn_no), reportZeroSale, null);
                }
                break;
        }
    }

    /**
     * Re-reads the login from preferences instead of using the field, then reports a zero sale for
     * the current date, sending the employee id as both ReportedBy and UserId.
     */
    DialogInterface.OnClickListener reportZeroSale = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Gson gson = new GsonBuilder().create();
            LogInResponse loginResponse = gson.fromJson(
                    SharedPreferencesHelper.getPref(HomeLeadingPageActivity.this, "LogIn"),
                    LogInResponse.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("ReportedBy", loginResponse.getResponse().getData().getEmpId());
            params.put("SaleDate", DateTimeUtils.getCurrentDateTime("dd MMM yyyy"));
            params.put("UserId", loginResponse.getResponse().getData().getEmpId());
            params.put("authToken", loginResponse.getResponse().getData().getAccessToken());
            mWebService.sendZeroSaleJsonRequest(API_ReportZeroSale, params);
        }
    };

    /**
     * Creates the callback that WebServiceCaller reports to; it must exist before initializer
     * builds the web service.
     */
    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                Gson gson = new GsonBuilder().create();
                if (apiName.equals(API_SaveDailyAttendanceCheckout)) {
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    UserInterfaceUtils.showToast(getApplicationContext(), gsonResponse.getResponse().getMessage());
                    // Only a SUCCESS response stores the checkout time; a failure stores nothing.
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        SharedPreferencesHelper.addPref(HomeLeadingPageActivity.this, "SaveDailyAttendance_Checkout",
                                DateTimeUtils.getCurrentDateTime("hh:mm a"));

                        HomeLeadingPageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                txtAttendanceStatus.setText("Checked out");
                            }
                        });
                    }
                    // Runs on success and failure alike. After a failure the stored check-in puts
                    // the switch back on, which re-enters performCheckin and does nothing.
                    checkAttendanceStatus();
                } else if (apiName.equals(API_SaveDailyAttendanceCheckin)) {
                    gson = new GsonBuilder().create();
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    UserInterfaceUtils.showToast(getApplicationContext(), gsonResponse.getResponse().getMessage());
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        // When the server says the IN attendance was already marked, nothing below
                        // runs: the selfie and its Base64 are kept and no check-in time is stored.
                        if (!gsonResponse.getResponse().getMessage().equals("IN attendance already marked for today!")) {
                            checkinSelfieBase64 = "";
                            try {
                                FileUtils.delete(checkinSelfie);
                            } catch (IOException e) {
                                // A failed delete is only logged; the check-in time is still
                                // stored.
                                e.printStackTrace();
                            }
                            SharedPreferencesHelper.addPref(HomeLeadingPageActivity.this,
                                    "SaveDailyAttendance_Checkin",
                                    DateTimeUtils.getCurrentDateTime("hh:mm a"));
                            checkAttendanceStatus();
                        }

                    }
                } else if (apiName.equals(API_ReportZeroSale)) {
                    // A zero-sale report only shows the server's message and changes no stored
                    // state.
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    UserInterfaceUtils.showToast(getApplicationContext(), gsonResponse.getResponse().getMessage());
                }

            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // Every failure shows the same generic error toast, whichever API failed.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));

                if (apiName.equals(API_SaveDailyAttendanceCheckout)) {
                    // Resets the switch from preferences. For a failed check-in with nothing
                    // stored, the switch turns off, which re-enters performCheckout and shows
                    // nothing.
                    checkAttendanceStatus();
                } else if (apiName.equals(API_SaveDailyAttendanceCheckin)) {
                    checkAttendanceStatus();
                }
            }
        };
    }

    /**
     * Logging out clears preferences through clearAll before opening the login screen; finish
     * removes this screen so back cannot return to it.
     */
    DialogInterface.OnClickListener confirmationPositive = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            SharedPreferencesHelper.clearAll(HomeLeadingPageActivity.this);
            startActivity(new Intent(HomeLeadingPageActivity.this, LoginScreenActivity.class));
            finish();
        }
    };

}
