/*
 * Checks the field user's attendance report, opened from btnLeaveCalendar on the home. The test
 * pages the calendar back to the month its data covers, then reads status and times from the list
 * rows and dot colours from the calendar's day cells, for that month and the one before. Each page
 * change is followed by awaitAnswer and layOut, because both helpers only see views that the list
 * and the calendar have actually attached.
 */
package com.mivovo.automate_retail.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AttendanceReportActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Calendar;

public class AttendanceReportTest extends AppHarness {

    /** The list's row for the day of the month ("01"), or null. */
    private static View row(AttendanceReportActivity screen, String dayOfMonth) {
        // Only attached children are searched, so a row scrolled off or not yet laid out counts as
        // missing and null comes back.
        RecyclerView list = screen.findViewById(R.id.recyclerviewAttendanceReport);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_day_of_month)).getText().toString().equals(dayOfMonth)) {
                return row;
            }
        }
        return null;
    }

    /** The colour of the dot the calendar shows on the day, or 0 for none. */
    private static int dot(View view, CalendarDay day) throws Exception {
        // Day cells are recognised by their simple class name and read through reflection: getDate
        // gives the cell's day, and the DotSpan's private color field gives the dot.
        if (view.getClass().getSimpleName().equals("DayView")) {
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            CharSequence label = ((TextView) view).getText();
            // Cells for other days, or whose label carries no spans, fall through to 0.
            if (day.equals(getDate.invoke(view)) && label instanceof Spanned) {
                DotSpan[] dots = ((Spanned) label).getSpans(0, label.length(), DotSpan.class);
                if (dots.length > 0) {
                    Field color = DotSpan.class.getDeclaredField("color");
                    color.setAccessible(true);
                    // Only the first dot of a cell is read.
                    return color.getInt(dots[0]);
                }
            }
        } else if (view instanceof ViewGroup) {
            // The search is depth-first over children and the first non-zero colour wins, so a
            // colour value of 0 can't be told apart from no dot.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int found = dot(((ViewGroup) view).getChildAt(i), day);
                if (found != 0) {
                    return found;
                }
            }
        }
        return 0;
    }

    @Test
    public void calendarMarksPresentAbsentAndHalfDaysAndListsTheTimes() throws Exception {
        logIn("FIS201", "field201");
        AttendanceReportActivity screen = open(home().get(), R.id.btnLeaveCalendar, AttendanceReportActivity.class);
        awaitAnswer();
        MaterialCalendarView calendar = screen.findViewById(R.id.calenderViewAttReport);
        // The data file holds attendance of December 2026: page back to it, a month at a time.
        Calendar now = Calendar.getInstance();
        // Counts the months from now back to December. Calendar months are zero-based (DECEMBER is
        // 11), so a clock at month 2 of the following year gives 12 + 2 − 11 = 3 pages back. At or
        // before December 2026 the count is zero or less, and the calendar stays put.
        for (int months = (now.get(Calendar.YEAR) - 2026) * 12 + now.get(Calendar.MONTH) - Calendar.DECEMBER; months > 0; months--) {
            calendar.goToPrevious();
            // Each page change fetches that month, so the test waits before paging again.
            awaitAnswer();
        }
        // Lays out the list so row() can find the day rows.
        layOut();

        View present = row(screen, "01");
        assertEquals("Present", text(present, R.id.status_of_day));
        assertEquals("Check in: 09:58 AM", text(present, R.id.checkin_time));
        assertEquals("Check out: 07:05 PM", text(present, R.id.checkout_time));
        assertEquals("Half Day", text(row(screen, "02"), R.id.status_of_day));
        assertEquals("Absent", text(row(screen, "03"), R.id.status_of_day));
        // An absent day hides its check-in line but keeps its space (INVISIBLE rather than GONE).
        assertEquals(View.INVISIBLE, row(screen, "03").findViewById(R.id.checkin_time).getVisibility());
        // A missing check-out reads NA instead of hiding the line.
        assertEquals("Check out: NA", text(row(screen, "04"), R.id.checkout_time));

        // Dots are compared with the resolved colour resources, so changing the colour values
        // doesn't break the test.
        assertEquals(ContextCompat.getColor(screen, R.color.present), dot(calendar, CalendarDay.from(2026, Calendar.DECEMBER, 1)));
        assertEquals(ContextCompat.getColor(screen, R.color.half_day), dot(calendar, CalendarDay.from(2026, Calendar.DECEMBER, 2)));
        assertEquals(ContextCompat.getColor(screen, R.color.absent), dot(calendar, CalendarDay.from(2026, Calendar.DECEMBER, 3)));

        // An earlier month.
        calendar.goToPrevious();
        awaitAnswer();
        layOut();
        assertEquals("Present", text(row(screen, "27"), R.id.status_of_day));
        assertEquals("Absent", text(row(screen, "28"), R.id.status_of_day));
        // November has 30 days, and the list must reach the last one.
        assertNotNull(row(screen, "30"));
        assertEquals(ContextCompat.getColor(screen, R.color.present), dot(calendar, CalendarDay.from(2026, Calendar.NOVEMBER, 27)));
    }
}
