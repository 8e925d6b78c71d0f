/*
 * Covers the team leader's screens for manager TL101. Data is often first produced as field users:
 * logIn switches the user, and checkIn or send makes requests in that user's name before the
 * manager opens a screen. Approve and reject decisions go through decide, which confirms, waits
 * for the toast, and waits for the row to leave its list. Month ranges are set by finding the
 * NumberPicker wheels in the picker dialog. reloadAfterNoConnection pauses a screen, retries from
 * NoConnectionActivity, and resumes, so the screen's reload-on-resume can be checked for duplicate
 * rows and for sections that have since filled.
 */
package com.mivovo.automate_retail.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AbscondingReportActivity;
import com.mivovo.automate_retail.activities.LeaveActivity;
import com.mivovo.automate_retail.activities.NoConnectionActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLAbscondingActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLAttendanceDeviationActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLLeaveActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLResignationActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLStockIssueActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLWrongShiftReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The team leader's screens for manager TL101 (team: Ravi Kumar 201, Meena Iyer 202, Sunil Patil
 * 203) on what the team sent (and one of Kiran Shah 204, of another team). The screens of the field
 * reports are seen at the end of each field report's test.
 */
public class TeamScreensTest extends AppHarness {

    @Test
    public void attendanceDeviationSplitsTheTeamsDay() {
        // Today's check-ins: Ravi on time at his branch, Meena late and away from hers (at Ravi's).
        logIn("FIS201", "field201");
        // User 201 checks in at 09:55 AM, which counts as on time and at his branch.
        checkIn(201, "09:55 AM", "18.5206", "73.8566");
        logIn("FIS202", "field202");
        // User 202 checks in at 01:40 PM at coordinates next to user 201's, which gives both a
        // late check-in and a location mismatch.
        checkIn(202, "01:40 PM", "18.5204", "73.8567");
        logIn("TL101", "lead101");
        Activity screen = Robolectric.buildActivity(TLAttendanceDeviationActivity.class).setup().get();
        // The late list may not exist until the answer is shown, so its presence is awaited before
        // layout.
        awaitLaidOut(() -> screen.findViewById(R.id.rv_reported_late) != null);
        layOut();

        assertEquals("Reported on 09:55 AM", status(screen, R.id.rv_reported, "Ravi Kumar"));
        // The reported list holds every check-in, late ones included.
        assertTrue(shown(screen.findViewById(R.id.rv_reported)).contains("Reported on 01:40 PM"));
        assertEquals("Not yet reported", status(screen, R.id.rv_yet_to_report, "Sunil Patil"));
        assertEquals("Reported on 01:40 PM", status(screen, R.id.rv_reported_late, "Meena Iyer"));
        assertFalse(shown(screen.findViewById(R.id.rv_reported_late)).contains("Ravi Kumar"));
        assertEquals("Location not matching", status(screen, R.id.rv_wrong_location, "Meena Iyer"));
        assertFalse(shown(screen.findViewById(R.id.rv_wrong_location)).contains("Ravi Kumar"));

        // A header folds its list away and opens it again.
        View list = screen.findViewById(R.id.rv_reported);
        screen.findViewById(R.id.lbl_reported).performClick();
        layOut();
        // One tap on the header hides its list, and a second tap shows it again.
        assertEquals(View.GONE, list.getVisibility());
        screen.findViewById(R.id.lbl_reported).performClick();
        layOut();
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void approvedLeaveMovesToRecentAndTheRequesterSeesItAndHisBalance() {
        logIn("TL101", "lead101");
        Activity screen = openList(TLLeaveActivity.class, R.id.rvLeaveRequest);
        assertEquals("16 Jun to 17 Jun", text(row(screen.findViewById(R.id.rvLeaveRequest), "Ravi Kumar"), R.id.fis_start_end_date));
        // Approving removes the row from the requests list, and it moves to the recent list below.
        decide(screen, R.id.rvLeaveRequest, "Ravi Kumar", R.id.img_approve, "Leave request approved");
        View recent = row(screen.findViewById(R.id.rvRecentLeaves), "Ravi Kumar");
        assertEquals(View.VISIBLE, recent.findViewById(R.id.approve).getVisibility());
        // In the recent list the approved mark is shown and the rejected mark is hidden.
        assertEquals(View.GONE, recent.findViewById(R.id.reject).getVisibility());

        // Ravi's leave screen: the request approved, and 11 days left of his 13.
        logIn("FIS201", "field201");
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        awaitAnswer();
        layOut();
        // Two approved days leave 11 of the 13 days shown as pending.
        assertEquals("11 Day(s)", text(leave, R.id.pending_leaves));
        ImageView status = row(leave.findViewById(R.id.recyclerviewRecentLeaves), "16 Jun 2025").findViewById(R.id.img_status);
        // The row's status image must come from the approved drawable resource.
        assertEquals(R.drawable.approved, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void approvingAResignationMovesItToRecent() {
        logIn("TL101", "lead101");
        Activity screen = openList(TLResignationActivity.class, R.id.rvResignations);
        assertEquals("Resigned on : 08 Dec 2026", text(row(screen.findViewById(R.id.rvResignations), "Sunil Patil"), R.id.fisResignationDate));
        decide(screen, R.id.rvResignations, "Sunil Patil", R.id.img_approve, "Resignation approved");

        // The recent section, empty at first, shows its heading and the divider once it fills.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lblRecentResignations).getVisibility());
        // The heading and the divider of the recent section are hidden while the section is empty
        // and shown once it has a row.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.divider).getVisibility());
        View recent = row(screen.findViewById(R.id.rvRecentResignations), "Sunil Patil");
        assertEquals("Last Date : 07 Jan 2027", text(recent, R.id.fis_lwd));
        assertEquals(View.VISIBLE, recent.findViewById(R.id.approve).getVisibility());
    }

    @Test
    public void abscondingShowsTheTeamInTheMonthsPicked() {
        logIn("TL101", "lead101");
        Activity screen = openAbsconding();
        pickMonths(screen, Calendar.MARCH, Calendar.MAY);
        awaitLaidOut(() -> shown(screen.findViewById(R.id.recyclerviewTLAbsconding)).contains("Meena Iyer"));
        String shown = shown(screen.findViewById(R.id.recyclerviewTLAbsconding));
        assertTrue(shown.contains("Absconding from 20 May 2025"));
        // User 203 has no absconding in March to May, and user 204 is absent because he belongs to
        // another team.
        assertFalse(shown.contains("Sunil Patil"));
        assertFalse(shown.contains("Kiran Shah"));
        screen.findViewById(R.id.reportAbsconding).performClick();
        // The report button opens the absconding report screen.
        started(screen, AbscondingReportActivity.class);
    }

    @Test
    public void rejectionsAndAReversedMonthRange() {
        logIn("TL101", "lead101");
        Activity leaves = openList(TLLeaveActivity.class, R.id.rvLeaveRequest);
        decide(leaves, R.id.rvLeaveRequest, "Sunil Patil", R.id.img_reject, "Leave request rejected");
        View leave = row(leaves.findViewById(R.id.rvRecentLeaves), "Sunil Patil");
        assertEquals(View.GONE, leave.findViewById(R.id.approve).getVisibility());
        assertEquals(View.VISIBLE, leave.findViewById(R.id.reject).getVisibility());

        Activity resignations = openList(TLResignationActivity.class, R.id.rvResignations);
        decide(resignations, R.id.rvResignations, "Meena Iyer", R.id.img_reject, "Resignation rejected");
        View resignation = row(resignations.findViewById(R.id.rvRecentResignations), "Meena Iyer");
        assertEquals(View.GONE, resignation.findViewById(R.id.approve).getVisibility());
        assertEquals(View.VISIBLE, resignation.findViewById(R.id.reject).getVisibility());

        // From May back to March is refused; one month alone is a range of its own.
        Activity absconding = openAbsconding();
        pickMonths(absconding, Calendar.MAY, Calendar.MARCH);
        // A from month later than the to month is refused with a toast and no reload.
        assertEquals("Invalid Date Range", toast());
        // The same month at both ends is accepted as a one-month range, which holds 203's record
        // and not 202's.
        pickMonths(absconding, Calendar.FEBRUARY, Calendar.FEBRUARY);
        awaitLaidOut(() -> shown(absconding.findViewById(R.id.recyclerviewTLAbsconding)).contains("Sunil Patil"));
        assertFalse(shown(absconding.findViewById(R.id.recyclerviewTLAbsconding)).contains("Meena Iyer"));
    }

    @Test
    public void aReloadAfterNoConnectionShowsEachRowOnceAndASectionThatFilled() {
        // Ravi reports a wrong shift today (his stock issue is seeded).
        logIn("FIS201", "field201");
        // Reports a wrong shift for user 201 through the branch-change request with the "shift"
        // tag.
        send((caller, params) -> caller.sendReportBranchChangeJsonRequest("shift", params), "BranchId", 3, "DealerId", 2,
                "ShiftId", 2, "WeekOffDay", "Sunday", "Remark", "Moved to Andheri");
        logIn("TL101", "lead101");
        for (Class<? extends Activity> type : List.of(TLStockIssueActivity.class, TLWrongShiftReportActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            awaitAnswer();
            reloadAfterNoConnection(screen);
            RecyclerView list = screen.get().findViewById(type == TLStockIssueActivity.class ? R.id.recyclerviewTLIssueReport : R.id.recyclerviewTLWrongShift);
            // After a reload, the list still holds one item, so the reload replaces its rows
            // instead of adding to them.
            assertEquals(1, list.getAdapter().getItemCount());
        }
        // The day's deviations, before and after Ravi checks in: the reload's, in the same two tabs.
        ActivityController<TLAttendanceDeviationActivity> deviation = Robolectric.buildActivity(TLAttendanceDeviationActivity.class).setup();
        awaitAnswer();
        logIn("FIS201", "field201");
        checkIn(201, "09:55 AM", "18.5206", "73.8566");
        logIn("TL101", "lead101");
        reloadAfterNoConnection(deviation);
        layOut();
        // The reload must keep the same two tabs rather than add another pair.
        assertEquals(2, ((TabLayout) deviation.get().findViewById(R.id.tabs)).getTabCount());
        assertEquals("Reported on 09:55 AM", status(deviation.get(), R.id.rv_reported, "Ravi Kumar"));

        // Every open leave decided, the requests section is hidden; Sunil asks again, and the reload shows it under its heading.
        for (int leave : new int[]{3, 4, 6}) {
            // Rejects the open requests 3, 4 and 6, so the requests section has nothing left.
            send((caller, params) -> caller.sendApproveLeaveJsonRequest("leave", params), "RequestId", leave, "UserId", 101, "LeaveStatus", "REJECTED");
        }
        ActivityController<TLLeaveActivity> leaves = Robolectric.buildActivity(TLLeaveActivity.class).setup();
        awaitAnswer();
        // With no open requests, the requests heading is hidden on first load.
        assertEquals(View.GONE, leaves.get().findViewById(R.id.lblLeaveRequests).getVisibility());
        logIn("FIS203", "field203");
        // User 203 asks for two days, which gives the manager a new open request.
        send((caller, params) -> caller.sendLeaveJsonRequest("leave", params), "Days", 2, "FromDate", "23 Jun 2025", "ToDate", "24 Jun 2025",
                "RequestedBy", 203, "UserId", 203);
        logIn("TL101", "lead101");
        reloadAfterNoConnection(leaves);
        layOut();
        row(leaves.get().findViewById(R.id.rvLeaveRequest), "Sunil Patil");
        // After the reload, the once-empty section shows its heading and divider again.
        assertEquals(View.VISIBLE, leaves.get().findViewById(R.id.lblLeaveRequests).getVisibility());
        assertEquals(View.VISIBLE, leaves.get().findViewById(R.id.divider).getVisibility());
    }

    /* Steps */

    private static String status(Activity screen, int listId, String name) {
        // Text of the status view inside the list row that shows the name.
        return text(row(screen.findViewById(listId), name), R.id.status);
    }

    /**
     * No connection opens over the screen, as a request made offline opens it; retry (back online)
     * closes it and the screen, resumed, reloads once (its "RCF" reload): waits for that answer.
     */
    private static void reloadAfterNoConnection(ActivityController<? extends Activity> screen) {
        // The screen is paused while NoConnectionActivity runs and resumed after retry. This order
        // is what triggers the screen's single reload, whose answer is then awaited.
        screen.pause();
        Robolectric.buildActivity(NoConnectionActivity.class).setup().get().findViewById(R.id.btn_retry).performClick();
        screen.resume();
        awaitAnswer();
    }

    /** Opens the absconding screen and waits for the answer for its first range (the last months). */
    private static Activity openAbsconding() {
        // The screen requests its default range as soon as it is created, so that answer is
        // awaited before a test picks months.
        Activity screen = Robolectric.buildActivity(TLAbscondingActivity.class).setup().get();
        awaitAnswer();
        return screen;
    }

    /** Taps the row's approve or reject mark, says yes, and waits for the list to reload. */
    private static void decide(Activity screen, int listId, String name, int markId, String answer) {
        row(screen.findViewById(listId), name).findViewById(markId).performClick();
        confirm();
        awaitToast(answer);
        // The list reloads after the decision, and the wait ends once the name is gone from it.
        awaitLaidOut(() -> !shown(screen.findViewById(listId)).contains(name));
    }

    /** Picks the from month and the to month (of 2025) in the month picker, as the manager would. */
    private static void pickMonths(Activity screen, int fromMonth, int toMonth) {
        // The from month is picked first, then the to month; the invalid-range toast is checked
        // after the second pick.
        pickMonth(screen, R.id.tvFromMonthAbsconding, fromMonth);
        pickMonth(screen, R.id.tvToMonthAbsconding, toMonth);
    }

    private static void pickMonth(Activity screen, int fieldId, int month) {
        screen.findViewById(fieldId).performClick();
        // The latest dialog is assumed to be the picker the tap just opened.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        // Wheels are found in view order: the first is the month, the second the year. Calendar
        // month constants are zero-based (MARCH is 2), so the month wheel is set in that
        // numbering.
        wheels.get(0).setValue(month);
        wheels.get(1).setValue(2025);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    private static void wheels(View view, List<NumberPicker> found) {
        // A NumberPicker is itself a ViewGroup, so it is checked first and its inner views are not
        // searched.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
