/*
 * Shows a sales lead's home dashboard. On view creation it reads the employee name from the stored
 * login JSON, then requests the home-page details through WebServiceCaller. The callback for that
 * request parses the reply and fills in rank, monthly target progress, yesterday's sales and
 * attendance times. It writes those attendance times to shared preferences, and the click handler
 * reads them to decide whether the report, rank and earnings taps open screens or only ask the
 * user to check in. The host activity must be HomeLeadingPageActivity, because the callback casts
 * to it for the drawer dealer name, the attendance status and check-in.
 */
package com.mivovo.automate_retail.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.android.volley.VolleyError;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.activities.ExitActivity;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.activities.MyTargetActivity;
import com.mivovo.automate_retail.activities.ReportSalesNumbersActivity;
import com.mivovo.automate_retail.activities.RevokeResignationActivity;
import com.mivovo.automate_retail.pojo.gson.GetFISHomePageDetails.GetFISHomePageResponse;
import com.mivovo.automate_retail.pojo.gson.GetFISHomePageDetails.LastTwoDaySale;
import com.mivovo.automate_retail.pojo.gson.GetFISHomePageDetails.Rank;
import com.mivovo.automate_retail.pojo.gson.GetFISHomePageDetails.Target;
import com.mivovo.automate_retail.pojo.gson.GetFISHomePageDetails.UserDetail;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HomeLeadMainFragment extends BaseFragment implements View.OnClickListener{
    private LinearLayout earned;
    private LinearLayout reportSales;
    private RoundCornerProgressBar progress;
    private TextView txtTarget;
    private TextView txtAchieved;
    private RelativeLayout myRank;

    private TextView tvSoldYesterday;
    private TextView tvRank;
    private TextView tvUsername;

    /**
     * Built by initVolleyCallback and passed to the WebServiceCaller, so it must exist before
     * mWebService is constructed; it stays null until initializer runs.
     */
    IVolleyResult mResultCallback = null;
    WebServiceCaller mWebService;

    private LinearLayout rankLayout;

    /**
     * Request tags: the same string is passed when a request is sent and compared in
     * notifyResponse to choose the branch that parses the reply.
     */
    private String API_GetFISHomePageDetails = "GetFISHomePageDetails";
    private String API_GetMyResignationDetails = "GetMyResignationDetails";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_lead_main, container, false);

        initializer(view);

        // Sent right after initializer because mWebService and its callback are only created
        // there; the reply arrives later through mResultCallback, not as a return value.
        mWebService.getFISHomePageDetailsJsonRequest(API_GetFISHomePageDetails);

        return view;
    }

    @Override
    protected void reloadOnConnectionFailure() {
        // Re-sends the same home-page request that onCreateView sends, so a retry refreshes every
        // dashboard section through the same callback path.
        mWebService.getFISHomePageDetailsJsonRequest(API_GetFISHomePageDetails);
    }

    private void initializer(View view) {

        // Must run before the WebServiceCaller constructor below, which would otherwise receive
        // the still-null callback and never deliver replies here.
        initVolleyCallback();

        mWebService = new WebServiceCaller(mResultCallback, getActivity());

        reportSales = view.findViewById(R.id.report_sales);
        reportSales.setOnClickListener(this);

        progress = view.findViewById(R.id.progress);
        progress.setReverse(false);

        txtTarget = view.findViewById(R.id.txt_target);
        txtAchieved = view.findViewById(R.id.txt_achieved);

        myRank = view.findViewById(R.id.rank_details);
        myRank.setOnClickListener(this);

        TextView currentMonth = view.findViewById(R.id.current_month);
        // The month label comes from the device clock, formatted with the pattern MMM yyyy: a
        // short month name followed by a four-digit year.
        currentMonth.setText(DateTimeUtils.getCurrentDateTime("MMM yyyy"));

        tvSoldYesterday = view.findViewById(R.id.tvSoldYesterday);
        tvRank = view.findViewById(R.id.rank);

        earned = view.findViewById(R.id.earned);
        earned.setOnClickListener(this);

        tvUsername = view.findViewById(R.id.username);


        // Parses the login reply cached as JSON under the "LogIn" key; the name line depends on
        // that entry having been stored with a response and a data section.
        LogInResponse logInResponse = new GsonBuilder().create()
                .fromJson(SharedPreferencesHelper.getPref(getActivity(), "LogIn"), LogInResponse.class);
        tvUsername.setText(logInResponse.getResponse().getData().getEmployeeName());


    }

    @Override
    public void onClick(View v) {

        // Both values are written by setAttendanceTime from the latest home-page reply, so they
        // reflect the server's times once a reply has arrived.
        String checkin = SharedPreferencesHelper.getPref(getActivity(), "SaveDailyAttendance_Checkin");
        String checkout = SharedPreferencesHelper.getPref(getActivity(), "SaveDailyAttendance_Checkout");
        boolean isCheckedIn = false;

        // Counts as checked in only when a check-in time exists and is not "NA" while the
        // check-out is empty or "NA". For example, check-in "09:30" with check-out "NA" passes,
        // but any real check-out time blocks every button below.
        if ((!TextUtils.isEmpty(checkin) && !TextUtils.equals(checkin, "NA"))
                && (TextUtils.isEmpty(checkout) || TextUtils.equals(checkout, "NA"))) {
            isCheckedIn = true;
        }

        switch (v.getId()) {

            case R.id.report_sales:
                if (isCheckedIn) {
                    startActivity(new Intent(getActivity(), ReportSalesNumbersActivity.class));
                } else {
                    UserInterfaceUtils.showToast(getActivity(), getString(R.string.msg_ask_for_checkin));
                }
                break;

            case R.id.rank_details:

                if (isCheckedIn) {
                    startActivity(new Intent(getActivity(), MyTargetActivity.class));
                } else {
                    UserInterfaceUtils.showToast(getActivity(), getString(R.string.msg_ask_for_checkin));
                }

                break;


            // Even when checked in, this button only shows a coming-soon toast; no screen is
            // opened.
            case R.id.earned:
                if (isCheckedIn) {
                    UserInterfaceUtils.showToast(getActivity(), getString(R.string.msg_coming_soon));
                } else {
                    UserInterfaceUtils.showToast(getActivity(), getString(R.string.msg_ask_for_checkin));
                }
                break;


        }
    }

    // Response Callback
    void initVolleyCallback(){
        Gson gson = new GsonBuilder().create();
        // One callback serves every request this caller sends. Both methods return at once when
        // the fragment is no longer attached, because getActivity would then be null and getString
        // or getResources would throw.
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String requestType, String response) {
                if (!isAdded()) return;
                if (requestType.equals(API_GetMyResignationDetails)) {

                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    UserInterfaceUtils.showToast(getActivity(), gsonResponse.getResponse().getMessage());

                    // The server message is toasted whatever the type; only a SUCCESS type goes on
                    // to inspect the data list.
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {

                        ArrayList<?> myResignationInfo = (ArrayList<?>) gsonResponse.getResponse().getData();
                        // An empty list opens the exit screen. A non-empty one is cached under
                        // "GetMyResignationDetails" first, so the revoke screen can read it once
                        // it opens.
                        if (myResignationInfo.isEmpty()) {
                            startActivity(new Intent(getActivity(), ExitActivity.class));
                        } else {
                            SharedPreferencesHelper.addPref(getActivity(), "GetMyResignationDetails", response);
                            startActivity(new Intent(getActivity(), RevokeResignationActivity.class));
                        }

                    }

                } else if (requestType.equals(API_GetFISHomePageDetails)) {

                    GetFISHomePageResponse fisResponse = gson.fromJson(response, GetFISHomePageResponse.class);
                    // Only a SUCCESS reply is cached under "GetFISHomePageDetails" and drawn; any
                    // other type leaves the dashboard as it was and shows no message.
                    if (fisResponse.getResponse().getType().equals("SUCCESS")) {
                        SharedPreferencesHelper.addPref(getActivity(), "GetFISHomePageDetails", response);

                        // The fragment is attached here (checked above). The cast requires the
                        // host to be HomeLeadingPageActivity, and the dealer name is taken from
                        // the first user detail, when the response has one.
                        List<UserDetail> userDetails = fisResponse.getResponse().getData().getUserDetails();
                        if (userDetails != null && !userDetails.isEmpty()) {
                            ((HomeLeadingPageActivity) getActivity()).drawerDealer(userDetails.get(0).getDealerName());
                        }

                        // The three setters before setAttendanceTime only fill views.
                        // setAttendanceTime stores the attendance times and then asks the host
                        // activity to refresh its status from them.
                        setUserRank(fisResponse);
                        setUserProgress(fisResponse);
                        setReportSalesButtonText(fisResponse);
                        setAttendanceTime(fisResponse);
                    }

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                if (!isAdded()) return;
                UserInterfaceUtils.showToast(getActivity(), getResources().getString(R.string.error_msg));
            }
        };
    }

    /**
     * Stores the first user detail's in and out times under the keys onClick reads; with no user
     * details, the previously stored values stay in place.
     */
    private void setAttendanceTime(GetFISHomePageResponse fisResponse) {

        List<UserDetail> userDetails = fisResponse.getResponse().getData().getUserDetails();
        if (userDetails != null && userDetails.size() > 0) {
            UserDetail userDetail = userDetails.get(0);

            SharedPreferencesHelper.addPref(getActivity(), "SaveDailyAttendance_Checkin", userDetail.getInAttendanceTime());
            SharedPreferencesHelper.addPref(getActivity(), "SaveDailyAttendance_Checkout", userDetail.getOutAttendanceTime());

        }

        // Runs after the times are written so the activity's status check sees the new values.
        if (getActivity() != null) {
            ((HomeLeadingPageActivity)getActivity()).checkAttendanceStatus();
        }

        // Only an empty or null stored check-in time counts as not checked in here.
        boolean notCheckedIn = TextUtils.isEmpty(SharedPreferencesHelper.getPref(getActivity(), "SaveDailyAttendance_Checkin"));

        // Constants.ASK_FOR_CHECKIN is a shared static flag. Setting it false after showing the
        // dialog keeps later replies, including retries, from asking again unless other code sets
        // it back.
        if (notCheckedIn && Constants.ASK_FOR_CHECKIN) {

            AlertDialog.Builder alertDialog
                    = new AlertDialog.Builder(getActivity());

            alertDialog.setTitle(getResources().getString(R.string.title_mark_attendance));
            // Not cancelable and with only an OK button, so the dialog can only be closed through
            // performCheckin on the host activity.
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getResources().getString(R.string.msg_ask_for_checkin));
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                    ((HomeLeadingPageActivity)getActivity()).performCheckin();

                    dialogInterface.dismiss();
                }
            });

            alertDialog.show();

            Constants.ASK_FOR_CHECKIN = false;
        }
    }

    /**
     * Shows the first rank entry converted by UserInterfaceUtils.getOrdinal; a null or empty rank
     * list leaves the rank text unchanged.
     */
    private void setUserRank(GetFISHomePageResponse fisResponse) {

        List<Rank> rankList = fisResponse.getResponse().getData().getRank();
        if (rankList != null && rankList.size() > 0) {
            tvRank.setText(UserInterfaceUtils.getOrdinal(rankList.get(0).getRanks()));
        }

    }

    private void setReportSalesButtonText(GetFISHomePageResponse fisResponse) {

        List<LastTwoDaySale> lastTwoDaySale = fisResponse.getResponse().getData().getLastTwoDaySale();
        if (lastTwoDaySale != null && lastTwoDaySale.size() > 0) {

            // yesterday's date
            Calendar cal = Calendar.getInstance();
            // Subtracting one from the day of month relies on Calendar's default lenient mode: on
            // the 1st the day becomes 0, which rolls back to the last day of the previous month.
            cal.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);

            for (LastTwoDaySale saleDetail : lastTwoDaySale) {

                // Sale dates are compared as strings, so a match needs the server to send exactly
                // the "dd MMM yyyy" form formatted here; if no entry matches, the previous text
                // stays.
                if (saleDetail.getSaleDate().equals(DateTimeUtils.getDateTime("dd MMM yyyy", cal.getTime()))) {

                    // The amount is shown in lakhs (divided by 100000), so a total of 250000 with
                    // 3 units reads "2.50 Lac / 3 Units"; Locale.ENGLISH keeps a decimal point
                    // whatever the device locale.
                    tvSoldYesterday.setText(String.format(Locale.ENGLISH, "%.2f Lac / %d Units", (saleDetail.getTotalAmount().doubleValue() / 100000.0), saleDetail.getTotalQuantity()));

                }
            }
        }
    }

    /**
     * Fills the progress bar and both summary lines from the first target entry only; later
     * entries are ignored.
     */
    private void setUserProgress(GetFISHomePageResponse fisResponse) {

        if (fisResponse.getResponse().getData().getTarget().size() > 0) {
            // Each of the four values falls back to 0 when the server sends null, so a target
            // entry with no figures draws an empty bar and "0.00 Lac / 0 Unit(s)".
            double targetAmount = fisResponse.getResponse().getData().getTarget().get(0).getTargetAmount() == null ?
                    0 : fisResponse.getResponse().getData().getTarget().get(0).getTargetAmount();
            double achievedAmount = fisResponse.getResponse().getData().getTarget().get(0).getTotalSaleAmt() == null ?
                    0 : fisResponse.getResponse().getData().getTarget().get(0).getTotalSaleAmt();

            int achievedUnits = fisResponse.getResponse().getData().getTarget().get(0).getTotalSaleQty() == null ?
                    0 : fisResponse.getResponse().getData().getTarget().get(0).getTotalSaleQty();
            int targetUnits = fisResponse.getResponse().getData().getTarget().get(0).getTargetQty() == null ?
                    0 : fisResponse.getResponse().getData().getTarget().get(0).getTargetQty();

            // The maximum value of this progress bar
            progress.setMax((float) targetAmount);

            // The progress value of this progress bar
            progress.setProgress((float) achievedAmount);

            progress.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_left));


            // Uses the same lakh conversion as the sales line: a target of 500000 and an
            // achievement of 125000 give "5.00 Lac" and "1.25 Lac", with the bar one quarter full.
            double targetINLacs = (targetAmount) / 100000;
            double achievedINLacs = (achievedAmount) / 100000;

            txtTarget.setText(String.format(Locale.ENGLISH, "%.2f %s %d %s", (targetINLacs), "Lac /", targetUnits, "Unit(s)"));
            txtAchieved.setText(String.format(Locale.ENGLISH, "%.2f %s %d %s", (achievedINLacs), "Lac /", achievedUnits, "Unit(s)"));
        }


    }

}
