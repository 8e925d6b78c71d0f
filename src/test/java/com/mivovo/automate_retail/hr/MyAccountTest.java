/*
 * Tests My account and its menu as a field user: the profile header, the Personal, bank and
 * insurance tabs, the change-password form and its checks, and the resign flow. In that flow the
 * same menu item leads to the exit form when no resignation is open and to the revoke screen when
 * one is. Screens that a tap launches are built from the intent it fired, via started, so each
 * step runs as the app would reach it. awaitAnswer follows any step that makes a request, and
 * layOut comes before list rows are read.
 */
package com.mivovo.automate_retail.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.ChangePasswordActivity;
import com.mivovo.automate_retail.activities.ExitActivity;
import com.mivovo.automate_retail.activities.ExitFeedbackActivity;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.activities.MyAccountActivity;
import com.mivovo.automate_retail.activities.RevokeResignationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My account with its tabs, and its menu: change password, resign (exit interview) and revoke. */
public class MyAccountTest extends AppHarness {

    private static MyAccountActivity openMyAccount() {
        // Built directly, so the caller must already be signed in; the helper waits for the
        // request and lays out the tabs' lists.
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        awaitAnswer();
        layOut();
        return account;
    }

    /** Signs in, and opens My account from the home screen's drawer header. */
    private static MyAccountActivity openMyAccountFromHome(String userId, String password) {
        logIn(userId, password);
        HomeLeadingPageActivity home = home().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.llNavigationProfile).performClick();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, started(home, MyAccountActivity.class)).setup().get();
        awaitAnswer();
        layOut();
        return account;
    }

    private static String cell(RecyclerView list, int position, int viewId) {
        // Positions count attached children, so they match list positions only while every row is
        // on screen after layOut.
        return ((TextView) list.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    /** Picks Resign in the menu and returns the screen it leads to. */
    private static <T extends android.app.Activity> T resign(MyAccountActivity account, Class<T> next) {
        shadowOf(account).clickMenuItem(R.id.action_resign);
        awaitAnswer();
        // The caller names the expected screen; whether a resignation is open decides which one
        // the menu starts.
        return Robolectric.buildActivity(next, started(account, next)).setup().get();
    }

    private static ChangePasswordActivity changePassword(String oldPassword, String newPassword, String confirmation) {
        // Each call makes a fresh screen, so every attempt starts with empty fields. No wait is
        // made here, so the caller waits when the attempt reaches the server.
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.txt_current_pwd, oldPassword);
        type(screen, R.id.txt_new_pwd, newPassword);
        type(screen, R.id.txt_confirm_pwd, confirmation);
        screen.findViewById(R.id.btn_change_pwd).performClick();
        return screen;
    }

    @Test
    public void myAccountShowsTheProfileAndItsTabs() {
        MyAccountActivity account = openMyAccountFromHome("FIS201", "field201");
        assertEquals("Ravi Kumar", text(account, R.id.tvNameMyAccount));
        assertEquals("Emp- FIS201", text(account, R.id.tvEmpIdAccount));
        assertEquals("City Electronics- 1, 12 FC Road, Shivajinagar, Pune", text(account, R.id.tvDealerAccount));
        // A user who hasn't checked in today gets no check-in line;
        // noBankRecordsAndTheResignationChecks covers the checked-in case.
        assertEquals("not checked in", View.GONE, account.findViewById(R.id.tvCheckinAccount).getVisibility());
        TabLayout tabs = account.findViewById(R.id.tabsMyAccount);
        assertEquals("Personal", tabs.getTabAt(0).getText().toString());
        assertEquals("ravi.kumar@retail.example", text(account, R.id.tvEmailMyAccount));
        assertEquals("10 Jan 2023", text(account, R.id.tvDOJMyAccount));
        assertEquals("Room 7, Laxmi Niwas Shivajinagar, Pune 411005", text(account, R.id.tvCurrentAddressMyAccount));

        ((ViewPager) account.findViewById(R.id.pagerMyAccount)).setCurrentItem(1);
        layOut();
        assertEquals("SBIN0001234", cell(account.findViewById(R.id.recyclerviewBank), 0, R.id.textView_IFSC));
        ((ViewPager) account.findViewById(R.id.pagerMyAccount)).setCurrentItem(2);
        layOut();
        RecyclerView insurance = account.findViewById(R.id.recyclerviewInsurance);
        assertEquals(2, insurance.getChildCount());
        // Row 1 is the second of the two policies.
        assertEquals("LIC-884201", cell(insurance, 1, R.id.textView_policyNumber));

        shadowOf(account).clickMenuItem(R.id.action_edit_profile);
        assertEquals(account.getString(R.string.msg_coming_soon), toast());
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        logIn("FIS201", "field201");
        MyAccountActivity account = openMyAccount();
        shadowOf(account).clickMenuItem(R.id.action_cng_pass);
        started(account, ChangePasswordActivity.class);
        // The change needs a server answer, hence the wait before the toast.
        changePassword("field201", "river77", "river77");
        awaitAnswer();
        assertEquals("Password changed", toast());

        // Signs in again, this time with the new password.
        logIn("FIS201", "river77");
    }

    @Test
    public void changePasswordChecks() {
        logIn("FIS201", "field201");
        changePassword("", "river77", "river77");
        // The first four checks run in this order without a wait, each shown as a toast: empty old
        // password, empty new password, empty confirmation, then a new password and confirmation
        // that differ.
        assertEquals(context().getString(R.string.msg_enter_old_password), toast());
        changePassword("field201", "", "river77");
        assertEquals(context().getString(R.string.msg_enter_new_password), toast());
        changePassword("field201", "river77", "");
        assertEquals(context().getString(R.string.msg_reenter_new_password), toast());
        changePassword("field201", "river77", "river78");
        assertEquals(context().getString(R.string.msg_password_not_match), toast());
        // The old password differs from field201 by a capital O in place of the zero. It passes
        // the form checks, and only the server's answer rejects it.
        changePassword("field2O1", "river77", "river77");
        awaitAnswer();
        assertEquals("The old password is not correct", toast());
    }

    @Test
    public void resignAnswerTheExitInterviewSeeItOpenAndRevokeIt() {
        MyAccountActivity account = openMyAccountFromHome("FIS201", "field201");
        ExitActivity exit = resign(account, ExitActivity.class);
        awaitAnswer();
        // The wait above loads the reasons this picker offers.
        pick(exit.findViewById(R.id.tvReasonExit), "Better opportunity");
        type(exit, R.id.etRemarkExit, "Joining a bigger store");
        exit.findViewById(R.id.btnSubmitResignation).performClick();
        // Submitting asks for confirmation before the request is sent.
        confirm();
        awaitAnswer();
        assertEquals("Resignation submitted", toast());

        // The exit interview is launched from the exit form once the resignation is accepted.
        ExitFeedbackActivity interview = Robolectric.buildActivity(ExitFeedbackActivity.class,
                started(exit, ExitFeedbackActivity.class)).setup().get();
        awaitAnswer();
        layOut();
        RecyclerView questions = interview.findViewById(R.id.recyclerExitFeedback);
        assertEquals(3, questions.getChildCount());
        for (int i = 0; i < questions.getChildCount(); i++) {
            // Answers every question with its fourth option; all of them must be answered, as the
            // last test shows with only one answered.
            questions.getChildAt(i).findViewById(R.id.rbFeedbackFourth).performClick();
        }
        interview.findViewById(R.id.btnSubmitFeedback).performClick();
        awaitAnswer();
        assertEquals("Thank you for your feedback", toast());
        assertTrue(interview.isFinishing());

        // With a resignation open, the same menu item now leads to the revoke screen.
        RevokeResignationActivity revoke = resign(account, RevokeResignationActivity.class);
        assertEquals("Better opportunity", text(revoke, R.id.txt_exit_reason));
        assertEquals("OPEN", text(revoke, R.id.txt_status));
        // The last working day shown is 30 days from today.
        assertEquals(day(30), text(revoke, R.id.txt_lwd));
        type(revoke, R.id.et_comments, "I am staying");
        revoke.findViewById(R.id.btn_revoke).performClick();
        awaitAnswer();
        // Revoking with a comment closes the screen.
        assertTrue(revoke.isFinishing());

        // Revoked: resigning starts afresh.
        resign(account, ExitActivity.class);
    }

    @Test
    public void noBankRecordsAndTheResignationChecks() {
        logIn("FIS202", "field202");
        // Checking in first gives My account the check-in line that the first test saw hidden.
        checkIn(202, "09:45 AM", "18.5204", "73.8567");
        home();
        MyAccountActivity account = openMyAccount();
        assertEquals("Check In- " + day(0) + " 09:45 AM", text(account, R.id.tvCheckinAccount));
        // FIS202 has no bank records, so a placeholder image shows and the list is hidden.
        assertEquals(View.VISIBLE, account.findViewById(R.id.ivRecordNotFoundBank).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.recyclerviewBank).getVisibility());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        awaitAnswer();
        exit.findViewById(R.id.btnSubmitResignation).performClick();
        // Submitting without a reason sets the error on the reason field instead of showing a
        // toast.
        assertEquals(exit.getString(R.string.msg_select_reason_leaving),
                ((TextInputLayout) exit.findViewById(R.id.til_reason)).getError().toString());

        ExitFeedbackActivity interview = Robolectric.buildActivity(ExitFeedbackActivity.class).setup().get();
        awaitAnswer();
        layOut();
        ((RecyclerView) interview.findViewById(R.id.recyclerExitFeedback)).getChildAt(0).findViewById(R.id.rbFeedbackFirst).performClick();
        interview.findViewById(R.id.btnSubmitFeedback).performClick();
        assertEquals("Please give all feedback", toast());

        // Meena's resignation is open: the menu leads to it, and revoking needs a comment.
        RevokeResignationActivity revoke = resign(account, RevokeResignationActivity.class);
        assertEquals("OPEN", text(revoke, R.id.txt_status));
        // Revoking with an empty comment shows a toast and leaves the screen open.
        revoke.findViewById(R.id.btn_revoke).performClick();
        awaitAnswer();
        assertEquals("Please enter your comments", toast());
        assertFalse(revoke.isFinishing());
    }
}
