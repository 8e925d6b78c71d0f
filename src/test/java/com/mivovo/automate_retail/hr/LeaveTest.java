/*
 * Covers applying for leave as FIS201: the balance and day count on the form, submitting and
 * finding the request at the head of the recent list, the list and attendance screens the form
 * links to, the form's date checks, and a count across a daylight-saving change. The form is
 * either reached from the home's btnLeave tile or built directly by openLeave. Either way,
 * awaitAnswer comes before the balance is read.
 */
package com.mivovo.automate_retail.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AttendanceReportActivity;
import com.mivovo.automate_retail.activities.LeaveActivity;
import com.mivovo.automate_retail.activities.ViewRecentLeavesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.util.TimeZone;

public class LeaveTest extends AppHarness {

    private LeaveActivity openLeave() {
        logIn("FIS201", "field201");
        // Built directly rather than through the home, which skips the tile tap; awaitAnswer lets
        // its first request complete.
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        awaitAnswer();
        return leave;
    }

    private static String error(LeaveActivity leave, int layoutId) {
        CharSequence error = ((TextInputLayout) leave.findViewById(layoutId)).getError();
        // Returns null when no error is shown, so tests can assert a cleared error with
        // assertNull.
        return error == null ? null : error.toString();
    }

    @Test
    public void applyForLeaveThenSeeItAmongRecentRequests() {
        logIn("FIS201", "field201");
        LeaveActivity leave = open(home().get(), R.id.btnLeave, LeaveActivity.class);
        awaitAnswer();
        // 12 accrued and 3 carried, less the 2 approved days in November.
        assertEquals("13 Day(s)", text(leave, R.id.pending_leaves));
        // Pickers take a day offset from today. The range 7 to 9 counts both ends: 9 − 7 + 1 = 3
        // days.
        pickDate(leave, R.id.tvFromDateLeave, 7);
        pickDate(leave, R.id.tvToDateLeave, 9);
        assertEquals("3  day(s)", text(leave, R.id.tvLeaveDaysCount));

        leave.findViewById(R.id.btnApplyLeaveLeave).performClick();
        awaitAnswer();
        assertEquals("Leave request submitted", toast());
        assertEquals("", text(leave, R.id.tvFromDateLeave));
        // After submitting, the form clears its dates and hides the day count.
        assertEquals(View.GONE, leave.findViewById(R.id.noOfLeavesLayout).getVisibility());
        // The second wait lets the recent list reload after the submission, before it is laid out
        // and read.
        awaitAnswer();
        layOut();
        // Child 0 is the top row, where the newest request is expected.
        View newest = ((RecyclerView) leave.findViewById(R.id.recyclerviewRecentLeaves)).getChildAt(0);
        assertEquals(day(7), text(newest, R.id.fis_start_end_date));
        assertEquals(day(9), text(newest, R.id.to_date));
        assertEquals("No. of Days 3", text(newest, R.id.no_of_days));
        // The label holds two spaces before the date.
        assertEquals("Applied on  " + day(0), text(newest, R.id.applied_on));
        // Still open, so the balance is unchanged.
        assertEquals("13 Day(s)", text(leave, R.id.pending_leaves));

        // The cleared form asks for dates again rather than sending the same leave once more.
        leave.findViewById(R.id.btnApplyLeaveLeave).performClick();
        assertEquals(leave.getString(R.string.select_date), error(leave, R.id.til_from_date));
    }

    @Test
    public void recentLeavesTapOpensTheListAndTheCalendarLinkTheCalendar() {
        LeaveActivity leave = openLeave();
        leave.findViewById(R.id.tvRecentLeaves).performClick();
        // The list is built from the intent the tap launched, as the app would start it; nine
        // entries are expected.
        ViewRecentLeavesActivity recent = Robolectric.buildActivity(ViewRecentLeavesActivity.class,
                started(leave, ViewRecentLeavesActivity.class)).setup().get();
        assertEquals(9, ((ListView) recent.findViewById(R.id.lvLeaveReport)).getAdapter().getCount());

        leave.findViewById(R.id.viewAttendance).performClick();
        // Only the launch is checked here; the attendance screen is not built.
        started(leave, AttendanceReportActivity.class);
    }

    @Test
    public void leaveFormChecks() {
        LeaveActivity leave = openLeave();
        leave.findViewById(R.id.btnApplyLeaveLeave).performClick();
        // Submitting with no dates flags the from date first.
        assertEquals(leave.getString(R.string.select_date), error(leave, R.id.til_from_date));

        pickDate(leave, R.id.tvFromDateLeave, 5);
        // Picking a from date clears its error, which makes the to date the next check.
        assertNull(error(leave, R.id.til_from_date));
        leave.findViewById(R.id.btnApplyLeaveLeave).performClick();
        assertEquals(leave.getString(R.string.select_date), error(leave, R.id.til_to_date));

        pickDate(leave, R.id.tvToDateLeave, 5);
        // The same day at both ends counts as one day.
        assertEquals("1  day(s)", text(leave, R.id.tvLeaveDaysCount));

        pickDate(leave, R.id.tvToDateLeave, 3);
        // A to date before the from date replaces the count with this message and hides lbl_2.
        assertEquals("Invalid date range", text(leave, R.id.tvLeaveDaysCount));
        assertEquals(View.GONE, leave.findViewById(R.id.lbl_2).getVisibility());
        leave.findViewById(R.id.btnApplyLeaveLeave).performClick();
        // Submitting the invalid range only shows a toast.
        assertEquals(leave.getString(R.string.invalid_date_range), toast());
    }

    @Test
    public void aLeaveAcrossTheSpringForwardCountsEveryDay() {
        // Saved so that finally can restore the JVM default zone for the other tests.
        TimeZone zone = TimeZone.getDefault();
        ZoneId berlin = ZoneId.of("Europe/Berlin");
        TimeZone.setDefault(TimeZone.getTimeZone(berlin));
        try {
            // The next day whose clocks go forward, at least two days away (the pickers start tomorrow).
            ZoneOffsetTransition change = berlin.getRules().nextTransition(Instant.now());
            // Skips transitions that are not gaps (clocks going back) and any gap fewer than two
            // days away. The from date is days − 1 and the pickers begin tomorrow, so days − 1
            // must be at least 1.
            while (!change.isGap() || ChronoUnit.DAYS.between(LocalDate.now(berlin), change.getDateTimeBefore().toLocalDate()) < 2) {
                change = berlin.getRules().nextTransition(change.getInstant());
            }
            // Days from today to the date of the change in Berlin. The range days − 1 to days + 1
            // covers three calendar days, with the 23-hour day in the middle.
            int days = (int) ChronoUnit.DAYS.between(LocalDate.now(berlin), change.getDateTimeBefore().toLocalDate());
            LeaveActivity leave = openLeave();
            pickDate(leave, R.id.tvFromDateLeave, days - 1);
            pickDate(leave, R.id.tvToDateLeave, days + 1);
            // Those three days hold only 71 hours, yet both the form and the list must count 3.
            assertEquals("3  day(s)", text(leave, R.id.tvLeaveDaysCount));
            leave.findViewById(R.id.btnApplyLeaveLeave).performClick();
            awaitAnswer();
            // One wait for the submission and one for the recent-list reload, as in the first
            // test.
            awaitAnswer();
            layOut();
            View newest = ((RecyclerView) leave.findViewById(R.id.recyclerviewRecentLeaves)).getChildAt(0);
            assertEquals("No. of Days 3", text(newest, R.id.no_of_days));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
