/*
 * Covers the field user's home screen: its figures, drawer, tiles, feedback dialog and offline
 * handling. Each test signs in, may seed data first (a sale sent through the app's own request
 * method, a field day, or a preference), builds the home with home(), then asserts on views,
 * toasts and started intents. started returns the launched intent, so a test can build the target
 * screen from it, as for terms, feedback and no connection.
 */
package com.mivovo.automate_retail.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AppFeedbackActivity;
import com.mivovo.automate_retail.activities.AttendanceReportActivity;
import com.mivovo.automate_retail.activities.DisplayDefectActivity;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.activities.LeaveActivity;
import com.mivovo.automate_retail.activities.LoginScreenActivity;
import com.mivovo.automate_retail.activities.MarketIntelligenceActivity;
import com.mivovo.automate_retail.activities.MyAccountActivity;
import com.mivovo.automate_retail.activities.MyTargetActivity;
import com.mivovo.automate_retail.activities.NavigateToWorkActivity;
import com.mivovo.automate_retail.activities.NoConnectionActivity;
import com.mivovo.automate_retail.activities.OpportunityLossActivity;
import com.mivovo.automate_retail.activities.ReportSalesNumbersActivity;
import com.mivovo.automate_retail.activities.SKUUpdateActivity;
import com.mivovo.automate_retail.activities.TermsOfServiceActivity;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The FIS home: its figures, the drawer, the tiles, the app feedback and the no-connection screen. */
public class FisHomeTest extends HomeHarness {

    @Test
    public void homeShowsRankTargetYesterdaysSaleAndDealer() {
        logIn("FIS202", "field202");
        // A sale of 2 units for 64000, dated today, is sent as user 202 through the app's own
        // sales request.
        send((caller, params) -> caller.sendReportSalesJsonRequest("sale", params), "UserId", 202, "ProductId", 2, "Quantity", 2,
                "Amount", "64000", "SaleDate", day(0), "InvoiceNo", "INV-2");
        fieldDay(day(-1));
        HomeLeadingPageActivity home = home().get();

        // Yesterday counts toward this month's achievement only when day(-1) and day(0) share the
        // text after their first three characters. That is false on the first day of a month,
        // which is why the next two assertions branch.
        boolean sameMonth = day(-1).endsWith(day(0).substring(3));
        assertEquals("2nd", text(home, R.id.rank));
        // The target of 500000 is shown divided by 100000, giving "5.00 Lac", beside its 20 units.
        assertEquals("5.00 Lac / 20 Unit(s)", text(home, R.id.txt_target));
        // On the same month, the achieved amount is 32000, which reads "0.32 Lac" with 1 unit, and
        // the progress bar holds the raw 32000. The 2-unit sale sent for today counts in neither
        // figure.
        assertEquals(sameMonth ? "0.32 Lac / 1 Unit(s)" : "0.00 Lac / 0 Unit(s)", text(home, R.id.txt_achieved));
        assertEquals(sameMonth ? 32000f : 0f, ((RoundCornerProgressBar) home.findViewById(R.id.progress)).getProgress(), 0);
        assertEquals("0.32 Lac / 1 Units", text(home, R.id.tvSoldYesterday));
        assertEquals("Find outlet - City Electronics", text(navigation(home).getHeaderView(0), R.id.tvDrawerBranchInfo));
        assertTrue(((SwitchCompat) home.findViewById(R.id.switchCompatAttendanceLogin)).isChecked());
        // The home shows the switch on and a check-in time of 09:30 AM for today.
        assertEquals(day(0) + ", 09:30 AM", text(home, R.id.tvAttendaneInOut));
    }

    @Test
    public void homeShowsItsFiguresWithoutUserDetailsAndIgnoresAnswersAfterItCloses() throws Exception {
        logIn("FIS201", "field201");
        ActivityController<HomeLeadingPageActivity> screen = home();
        Fragment fragment = screen.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A successful answer whose user-detail list is empty, then missing, with another target each time.
        for (int target : new int[]{6, 7}) {
            JsonObject answer = JsonParser.parseString(pref(Constants.SP_HOMEPAGE_DETAILS_FIS)).getAsJsonObject();
            JsonObject data = answer.getAsJsonObject("Response").getAsJsonObject("Data");
            data.add("UserDetails", target == 6 ? new JsonArray() : JsonNull.INSTANCE);
            data.getAsJsonArray("Target").get(0).getAsJsonObject().addProperty("TargetAmount", target * 100000);
            answers(fragment).notifyResponse("GetFISHomePageDetails", answer.toString());
            assertEquals(target + ".00 Lac / 20 Unit(s)", text(screen.get(), R.id.txt_target));
        }
        // An error arriving after the activity is destroyed must not throw. The test passes by
        // running to its end.
        screen.pause().stop().destroy();
        answers(fragment).notifyError("GetFISHomePageDetails", new VolleyError());
    }

    @Test
    public void drawerOpensItsScreensAndLogsOut() {
        logIn("FIS201", "field201");
        HomeLeadingPageActivity home = home().get();
        Menu menu = navigation(home).getMenu();
        menu.performIdentifierAction(R.id.nav_terms_service, 0);
        Intent terms = started(home, TermsOfServiceActivity.class);
        WebView page = Robolectric.buildActivity(TermsOfServiceActivity.class, terms).setup().get().findViewById(R.id.wvTermsService);
        // The terms screen, built from the intent the drawer started, loads its policy page in the
        // web view.
        assertEquals("https://retail-app.example/policy.html", shadowOf(page).getLastLoadedUrl());
        menu.performIdentifierAction(R.id.nav_rate_us, 0);
        assertEquals("market://details?id=com.mivovo.automate_retail", shadowOf(home).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.nav_contact_us, 0);
        // Contact us starts a chooser, so the mail intent is read from EXTRA_INTENT. Its
        // scheme-specific part is the support address.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@retailapp.example", mail.getData().getSchemeSpecificPart());
        navigation(home).getHeaderView(0).findViewById(R.id.llNavigationProfile).performClick();
        started(home, MyAccountActivity.class);
        navigation(home).getHeaderView(0).findViewById(R.id.layoutAddressDrawer).performClick();
        started(home, NavigateToWorkActivity.class);

        // The first back press only warns with a toast. The second starts the launcher home intent
        // and finishes the activity.
        home.onBackPressed();
        assertEquals("Press back again to exit", toast());
        home.onBackPressed();
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());

        home = home().get();
        // Logging out after confirmation clears the stored login and returns to the login screen.
        navigation(home).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        confirm();
        assertEquals("", pref(Constants.SP_KEY_LOGIN));
        started(home, LoginScreenActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void tilesAskForACheckInThenOpenTheirScreens() {
        logIn("FIS201", "field201");
        HomeLeadingPageActivity home = home().get();
        // Before check-in, these three tiles each show the ask-for-check-in toast and start
        // nothing.
        for (int tile : new int[]{R.id.btnReportStock, R.id.report_sales, R.id.rank_details}) {
            home.findViewById(tile).performClick();
            assertEquals(home.getString(R.string.msg_ask_for_checkin), toast());
        }
        assertNull(shadowOf(home).getNextStartedActivity());

        fieldDay(day(0));
        // The home is rebuilt after fieldDay(day(0)) so the tiles read a checked-in state.
        home = home().get();
        // The entries alternate between a view id and the activity that clicking it must start.
        // Both myTarget and rank_details open MyTargetActivity.
        Object[] tiles = {R.id.btnReportStock, DisplayDefectActivity.class, R.id.btnSKUUpdate, SKUUpdateActivity.class,
                R.id.btnCompetitionSales, MarketIntelligenceActivity.class, R.id.btnOpportunityLossEmp, OpportunityLossActivity.class,
                R.id.myTarget, MyTargetActivity.class, R.id.report_sales, ReportSalesNumbersActivity.class,
                R.id.rank_details, MyTargetActivity.class, R.id.btnLeave, LeaveActivity.class,
                R.id.btnLeaveCalendar, AttendanceReportActivity.class, R.id.rl_navigate_to_work, NavigateToWorkActivity.class};
        tilesOpen(home, tiles);
        // The absconding tile stays hidden for this user.
        assertEquals(View.GONE, home.findViewById(R.id.btnAbsconding).getVisibility());
        for (int tile : new int[]{R.id.earned, R.id.rl_knw_nuggets}) {
            home.findViewById(tile).performClick();
            assertEquals(home.getString(R.string.msg_coming_soon), toast());
        }
        // The helpline dialog's number starts a tel: intent.
        home.findViewById(R.id.rl_mitra).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.help_number).performClick();
        assertEquals("tel:1800200300", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackOpensTenSecondsAfterTheTenthPostAndIsSent() {
        logIn("FIS201", "field201");
        // The device has had ten answers to its posts.
        SharedPreferencesHelper.addPref(context(), Constants.SP_POST_COUNT, Constants.MAX_POST_COUNT);
        HomeLeadingPageActivity home = home().get();
        // Advancing the main looper by ten seconds runs the delayed start of the feedback screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Activity screen = Robolectric.buildActivity(AppFeedbackActivity.class, started(home, AppFeedbackActivity.class)).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView reasons = dialog.findViewById(R.id.rvFeedbackReason);
        // The feedback reasons load asynchronously, and the wait ends when all five are in the
        // list.
        await(() -> reasons.getAdapter().getItemCount() == 5);

        dialog.findViewById(R.id.btnSubmitFeedback).performClick();
        // Submitting with no rating is refused with a toast.
        assertEquals(screen.getString(R.string.please_select_rating), toast());
        dialog.findViewById(R.id.ivDissatisfied).performClick();
        // Choosing the dissatisfied face reveals the reason list, which must have a reason ticked
        // before submitting.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.reasonHolder).getVisibility());
        layOut();
        // Layout is forced so that the view holder at position 0 exists before its checkbox is
        // clicked.
        reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewCheckBox).performClick();
        dialog.findViewById(R.id.btnSubmitFeedback).performClick();
        // The wait ends when the reported flag is stored, and the screen then thanks the user and
        // finishes.
        await(() -> SharedPreferencesHelper.getPrefBoolean(context(), Constants.SP_FEEDBACK_REPORTED));
        assertEquals("Thank you for your feedback", toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackReasonsThatArriveBeforeTheDialogAreShownInIt() {
        logIn("FIS201", "field201");
        // Only create runs before the answer is awaited, so the reasons arrive before start shows
        // the dialog. They must still fill its list.
        ActivityController<AppFeedbackActivity> feedback = Robolectric.buildActivity(AppFeedbackActivity.class).create();
        awaitAnswer();
        feedback.start();
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rvFeedbackReason);
        assertEquals(5, reasons.getAdapter().getItemCount());
    }

    @Test
    public void aRequestOfflineOpensNoConnectionAndRetryReloadsTheHome() {
        logIn("FIS201", "field201");
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, building the home starts the no-connection screen, which is
        // built from that intent.
        network.setActiveNetworkInfo(null);
        ActivityController<HomeLeadingPageActivity> home = Robolectric.buildActivity(HomeLeadingPageActivity.class).setup();
        Activity offline = Robolectric.buildActivity(NoConnectionActivity.class, started(home.get(), NoConnectionActivity.class)).setup().get();
        // The home is paused, as it would be behind the screen it started.
        home.pause();

        // Retrying while still offline repeats the no-connection toast and keeps the screen open.
        offline.findViewById(R.id.btn_retry).performClick();
        assertEquals(offline.getString(R.string.no_connection), toast());
        assertFalse(offline.isFinishing());
        network.setActiveNetworkInfo(online);
        offline.findViewById(R.id.btn_retry).performClick();
        assertTrue(offline.isFinishing());

        // Resuming the home reloads its details, clears the recent-failure flag and shows the
        // target again.
        home.resume();
        await(() -> !pref(Constants.SP_HOMEPAGE_DETAILS_FIS).isEmpty());
        assertFalse(SharedPreferencesHelper.getPrefBoolean(context(), Constants.SP_RECENT_CONNECTION_FAILURE));
        assertEquals("5.00 Lac / 20 Unit(s)", text(home.get(), R.id.txt_target));
    }

    private static NavigationView navigation(Activity home) {
        return home.findViewById(R.id.nav_view);
    }
}
