package com.mivovo.automate_retail.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AbscondingReportActivity;
import com.mivovo.automate_retail.activities.DisplayDefectActivity;
import com.mivovo.automate_retail.activities.OpportunityLossActivity;
import com.mivovo.automate_retail.activities.ReportWrongDealerActivity;
import com.mivovo.automate_retail.activities.SKUUpdateActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLAbscondingActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLAttendanceDeviationActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLDisplayDeviationReportActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLLeaveActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLNewSkuReportActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLOpportunityLossReportActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLResignationActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLStockIssueActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLWrongShiftReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import webservice.WebService;

/**
 * The team leader's nine screens for manager TL101 (team: Ravi Kumar 201, Meena Iyer 202, Sunil Patil
 * 203), on the reports the data file holds for the team (and one of Kiran Shah 204, of another team).
 */
public class TeamScreensTest extends AppHarness {

    @Before
    public void logInAsManager() {
        logIn("TL101", "lead101");
    }

    @Test
    public void attendanceDeviationSplitsTheTeamsDay() {
        String today = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(Calendar.getInstance().getTime());
        // The field staff's check-ins of today: Ravi on time at his branch, Meena late and away from hers.
        seed("Attendance", "{'AttendanceId': 950, 'AttendanceDate': '" + today + "', 'AttendanceTime': '09:55 AM', 'AttendanceType': 'IN',"
                + " 'UserId': 201, 'UserLat': '18.5206', 'UserLong': '73.8566'}");
        seed("Attendance", "{'AttendanceId': 951, 'AttendanceDate': '" + today + "', 'AttendanceTime': '01:40 PM', 'AttendanceType': 'IN',"
                + " 'UserId': 202, 'UserLat': '18.5204', 'UserLong': '73.8567'}");
        Activity screen = Robolectric.buildActivity(TLAttendanceDeviationActivity.class).setup().get();
        until(() -> screen.findViewById(R.id.rv_reported_late) != null);
        layout();

        assertEquals("Reported on 09:55 AM", rowText(screen, R.id.rv_reported, "Ravi Kumar", R.id.status));
        assertTrue(shown(screen.findViewById(R.id.rv_reported)).contains("Reported on 01:40 PM"));
        assertEquals("Not yet reported", rowText(screen, R.id.rv_yet_to_report, "Sunil Patil", R.id.status));
        assertEquals("Reported on 01:40 PM", rowText(screen, R.id.rv_reported_late, "Meena Iyer", R.id.status));
        assertFalse(shown(screen.findViewById(R.id.rv_reported_late)).contains("Ravi Kumar"));
        assertEquals("Location not matching", rowText(screen, R.id.rv_wrong_location, "Meena Iyer", R.id.status));
        assertFalse(shown(screen.findViewById(R.id.rv_wrong_location)).contains("Ravi Kumar"));

        // A header folds its list away and opens it again.
        View list = screen.findViewById(R.id.rv_reported);
        screen.findViewById(R.id.lbl_reported).performClick();
        layout();
        assertEquals(View.GONE, list.getVisibility());
        screen.findViewById(R.id.lbl_reported).performClick();
        layout();
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void newSkuRequestsShowTheTeamsRequests() {
        Activity screen = open(TLNewSkuReportActivity.class, R.id.rvNewSku);
        String shown = shown(screen.findViewById(R.id.rvNewSku));
        assertTrue(shown.contains("Refrigerators - Fridge 250 L Double Door"));
        assertEquals("Remark - Customers keep asking for it", rowText(screen, R.id.rvNewSku, "Sunil Patil", R.id.remark));
        assertFalse(shown.contains("Kiran Shah"));
    }

    @Test
    public void opportunityLossesShowTheTeamsReports() {
        Activity screen = open(TLOpportunityLossReportActivity.class, R.id.rvOppLoss);
        assertEquals("Televisions - TV 43 inch 4K", rowText(screen, R.id.rvOppLoss, "Ravi Kumar", R.id.product_name));
        assertFalse(shown(screen.findViewById(R.id.rvOppLoss)).contains("Kiran Shah"));
        assertOpens(screen, R.id.tvReportOppLoss, OpportunityLossActivity.class);
    }

    @Test
    public void stockIssuesShowTheTeamsReports() {
        Activity screen = open(TLStockIssueActivity.class, R.id.recyclerviewTLIssueReport);
        String shown = shown(screen.findViewById(R.id.recyclerviewTLIssueReport));
        assertTrue(shown.contains("Ravi Kumar - 02 Jun 2025"));
        assertTrue(shown.contains("Remark - No 43 inch units since Monday"));
        assertTrue(shown.contains("City Electronics - City Electronics FC Road"));
        assertFalse(shown.contains("Door seal torn"));
        assertOpens(screen, R.id.tvReportStockIssuesTL, DisplayDefectActivity.class);
    }

    @Test
    public void displayDeviationShowsTheTeamsDeviatingSkus() {
        Activity screen = open(TLDisplayDeviationReportActivity.class, R.id.recyclerviewTLDisplayDeviation);
        String shown = shown(screen.findViewById(R.id.recyclerviewTLDisplayDeviation));
        assertEquals("Refrigerators - Fridge 190 L",
                rowText(screen, R.id.recyclerviewTLDisplayDeviation, "Meena Iyer", R.id.tl_display_sku__each_row__sku_name));
        assertFalse(shown.contains("Fridge 320 L"));
        assertFalse(shown.contains("Washer"));
        assertOpens(screen, R.id.tvReportDeviationTL, SKUUpdateActivity.class);
    }

    @Test
    public void approvingALeaveMovesItToRecent() {
        Activity screen = open(TLLeaveActivity.class, R.id.rvLeaveRequest);
        assertEquals("16 Jun to 17 Jun", rowText(screen, R.id.rvLeaveRequest, "Ravi Kumar", R.id.fis_start_end_date));
        decide(screen, R.id.rvLeaveRequest, "Ravi Kumar", R.id.img_approve, "Leave request approved");

        View recent = row(screen, R.id.rvRecentLeaves, "Ravi Kumar");
        assertEquals(View.VISIBLE, recent.findViewById(R.id.approve).getVisibility());
        assertEquals(View.GONE, recent.findViewById(R.id.reject).getVisibility());
        assertFalse(shown(screen.findViewById(R.id.rvLeaveRequest)).contains("Ravi Kumar"));
    }

    @Test
    public void wrongShiftReportsOfTheLastTwoMonthsDialTheReporter() {
        String lastWeek = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(daysAgo(7));
        seed("BranchChanges", "{'BranchChangeId': 950, 'BranchId': 1, 'DealerId': 1, 'Remark': 'Sent to FC Road', 'ShiftId': 1,"
                + " 'UserId': 203, 'ReportedDate': '" + lastWeek + "'}");
        Activity screen = open(TLWrongShiftReportActivity.class, R.id.recyclerviewTLWrongShift);
        String shown = shown(screen.findViewById(R.id.recyclerviewTLWrongShift));
        assertTrue(shown.contains("City Electronics - City Electronics FC Road"));
        assertTrue(shown.contains("Remark - Sent to FC Road"));
        assertFalse(shown.contains("Moved to Baner"));

        row(screen, R.id.recyclerviewTLWrongShift, "Sunil Patil").findViewById(R.id.ivPhone).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000203", dial.getDataString());
        assertOpens(screen, R.id.tvReportWrongDealerTL, ReportWrongDealerActivity.class);
    }

    @Test
    public void approvingAResignationMovesItToRecent() {
        Activity screen = open(TLResignationActivity.class, R.id.rvResignations);
        assertEquals("Resigned on : 08 Dec 2026", rowText(screen, R.id.rvResignations, "Sunil Patil", R.id.fisResignationDate));
        decide(screen, R.id.rvResignations, "Sunil Patil", R.id.img_approve, "Resignation approved");

        View recent = row(screen, R.id.rvRecentResignations, "Sunil Patil");
        assertEquals("Last Date : 07 Jan 2027", ((TextView) recent.findViewById(R.id.fis_lwd)).getText().toString());
        assertEquals(View.VISIBLE, recent.findViewById(R.id.approve).getVisibility());
    }

    @Test
    public void abscondingShowsTheTeamInTheMonthsPicked() {
        Activity screen = openAbsconding();
        pickMonths(screen, Calendar.MARCH, Calendar.MAY);
        until(() -> shown(screen.findViewById(R.id.recyclerviewTLAbsconding)).contains("Meena Iyer"));
        String shown = shown(screen.findViewById(R.id.recyclerviewTLAbsconding));
        assertTrue(shown.contains("Absconding from 20 May 2025"));
        assertFalse(shown.contains("Sunil Patil"));
        assertFalse(shown.contains("Kiran Shah"));
        assertOpens(screen, R.id.reportAbsconding, AbscondingReportActivity.class);
    }

    @Test
    public void rejectionsAndAReversedMonthRange() {
        Activity leaves = open(TLLeaveActivity.class, R.id.rvLeaveRequest);
        decide(leaves, R.id.rvLeaveRequest, "Sunil Patil", R.id.img_reject, "Leave request rejected");
        View leave = row(leaves, R.id.rvRecentLeaves, "Sunil Patil");
        assertEquals(View.GONE, leave.findViewById(R.id.approve).getVisibility());
        assertEquals(View.VISIBLE, leave.findViewById(R.id.reject).getVisibility());

        Activity resignations = open(TLResignationActivity.class, R.id.rvResignations);
        decide(resignations, R.id.rvResignations, "Meena Iyer", R.id.img_reject, "Resignation rejected");
        View resignation = row(resignations, R.id.rvRecentResignations, "Meena Iyer");
        assertEquals(View.GONE, resignation.findViewById(R.id.approve).getVisibility());
        assertEquals(View.VISIBLE, resignation.findViewById(R.id.reject).getVisibility());

        // From May back to March is refused; one month alone is a range of its own.
        Activity absconding = openAbsconding();
        pickMonths(absconding, Calendar.MAY, Calendar.MARCH);
        assertEquals("Invalid Date Range", ShadowToast.getTextOfLatestToast());
        pickMonths(absconding, Calendar.FEBRUARY, Calendar.FEBRUARY);
        until(() -> shown(absconding.findViewById(R.id.recyclerviewTLAbsconding)).contains("Sunil Patil"));
        assertFalse(shown(absconding.findViewById(R.id.recyclerviewTLAbsconding)).contains("Meena Iyer"));
    }

    /* Steps */

    /** Opens the screen and waits until its list shows rows. */
    private static Activity open(Class<? extends Activity> screenClass, int listId) {
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        RecyclerView list = screen.findViewById(listId);
        until(() -> list.getChildCount() > 0);
        return screen;
    }

    /** Opens the absconding screen and waits for the answer for its first range (the last months). */
    private static Activity openAbsconding() {
        Activity screen = Robolectric.buildActivity(TLAbscondingActivity.class).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        return screen;
    }

    /** Taps the row's approve or reject mark, says yes, and waits for the list to reload. */
    private static void decide(Activity screen, int listId, String name, int markId, String answer) {
        row(screen, listId, name).findViewById(markId).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        until(() -> !shown(screen.findViewById(listId)).contains(name));
    }

    /** Picks the from month and the to month (of 2025) in the month picker, as the manager would. */
    private static void pickMonths(Activity screen, int fromMonth, int toMonth) {
        pickMonth(screen, R.id.tvFromMonthAbsconding, fromMonth);
        pickMonth(screen, R.id.tvToMonthAbsconding, toMonth);
    }

    private static void pickMonth(Activity screen, int fieldId, int month) {
        screen.findViewById(fieldId).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        wheels.get(0).setValue(month);
        wheels.get(1).setValue(2025);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpens(Activity screen, int linkId, Class<? extends Activity> next) {
        screen.findViewById(linkId).performClick();
        assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for the condition, running layout passes meanwhile (lists lay out their rows in them). */
    private static void until(BooleanSupplier condition) {
        await(() -> {
            layout();
            return condition.getAsBoolean();
        });
    }

    /** Runs a layout pass, so that lists lay out their rows and animations end. */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The list's row that shows the name. */
    private static View row(Activity screen, int listId, String name) {
        ViewGroup list = screen.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not in the list: " + shown(list));
    }

    private static String rowText(Activity screen, int listId, String name, int textId) {
        return ((TextView) row(screen, listId, name).findViewById(textId)).getText().toString();
    }

    /** The texts the view shows, one a line. */
    private static String shown(View view) {
        List<TextView> texts = new ArrayList<>();
        collect(view, TextView.class, texts);
        StringBuilder shown = new StringBuilder();
        for (TextView text : texts) {
            if (text.isShown()) {
                shown.append(text.getText()).append('\n');
            }
        }
        return shown.toString();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static Date daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /**
     * The field staff's part for reports bound to today's date (which the data file cannot hold): adds
     * the row to the service's table as their post would have.
     */
    private static void seed(String table, String row) {
        try {
            Method tableOf = WebService.class.getDeclaredMethod("table", String.class);
            tableOf.setAccessible(true);
            ((JsonArray) tableOf.invoke(null, table)).add(JsonParser.parseString(row));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
