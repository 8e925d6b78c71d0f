/*
 * Exercises the team leader's home against what a field user sent. The first test seeds a sale, a
 * check-in and an out-of-stock report as FIS201, then signs in as TL101 and checks the name, the
 * counts, the sales line, the target gauge and the weekly charts. It then taps every tile through
 * HomeHarness.tilesOpen. The second test replays a stored home answer and a failure to a home
 * fragment that the drawer has already replaced; it asserts nothing, so it passes as long as
 * neither late callback throws.
 */
package com.mivovo.automate_retail.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AbscondingReportActivity;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLAbscondingActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLAttendanceDeviationActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLDisplayDeviationReportActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLLeaveActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLNewSkuReportActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLOpportunityLossReportActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLResignationActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLStockIssueActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLWrongShiftReportActivity;

import org.junit.Test;

import me.itangqi.waveloadingview.WaveLoadingView;

/** The manager home: the team's figures from what the team sent, and the tiles to the team screens. */
public class ManagerHomeTest extends HomeHarness {

    @Test
    public void teamFiguresComeFromWhatTheTeamSentAndTilesOpenTheTeamScreens() {
        fieldDay(day(0));
        // Sent after fieldDay, so the out-of-stock report comes from the same signed-in field user
        // and day as the sale.
        send((caller, params) -> caller.sendReportOutOfStockJsonRequest("stock", params), "ReportedBy", 201, "BranchId", 1,
                "DealerId", 1, "CategoryId", 1, "ProductId", 2, "Issue", "Out of stock", "Remark", "");
        // Switching users here means everything the home shows was produced by the field user's
        // earlier requests.
        logIn("TL101", "lead101");
        HomeLeadingPageActivity home = home().get();

        assertEquals("Asha Menon", text(home, R.id.txtName));
        // Three team members, and only Ravi sent anything, so the test expects one reported and
        // two yet to report, which adds up to the count.
        assertEquals("3", text(home, R.id.txtEmpCount));
        assertEquals("1 Reported", text(home, R.id.reported));
        assertEquals("2 Yet to Report  ", text(home, R.id.notReported));
        // 32000 is 0.32 of a lakh (100000), and the one unit comes from Quantity 1 in fieldDay.
        assertEquals("Today's: 0.32 Lac / 1 Unit(s)", text(home, R.id.todaySale));
        // 32000 sold against the team's 1350000.
        assertEquals("2%", ((WaveLoadingView) home.findViewById(R.id.waveLoadingView)).getTopTitle());
        // Index 6 is the last of the seven weekly entries, the slot both chart checks read.
        BarDataSet week = (BarDataSet) ((BarChart) home.findViewById(R.id.chartAttendance)).getData().getDataSetByIndex(0);
        assertEquals(7, week.getEntryCount());
        assertEquals(33f, week.getEntryForIndex(6).getY(), 0);
        LineDataSet stock = (LineDataSet) ((LineChart) home.findViewById(R.id.chartStockIssue)).getData().getDataSetByIndex(0);
        // The single out-of-stock report sent above is expected in the last point of the week.
        assertEquals(1f, stock.getEntryForIndex(6).getY(), 0);

        // Twelve view-id/screen pairs in a flat array. tilesOpen steps by two, so the length must
        // stay even or the last id would index past the end. Some screens are reached from two
        // views, such as the attendance tile and its chart.
        Object[] tiles = {R.id.att_dev, TLAttendanceDeviationActivity.class, R.id.chartAttendance, TLAttendanceDeviationActivity.class,
                R.id.newDisplaySku, TLNewSkuReportActivity.class, R.id.oppLoss, TLOpportunityLossReportActivity.class,
                R.id.chartStockIssue, TLOpportunityLossReportActivity.class, R.id.layoutStockIssue, TLStockIssueActivity.class,
                R.id.skuDeviation, TLDisplayDeviationReportActivity.class, R.id.leaveRequests, TLLeaveActivity.class,
                R.id.layoutWrongShift, TLWrongShiftReportActivity.class, R.id.resignations, TLResignationActivity.class,
                R.id.absconding, TLAbscondingActivity.class, R.id.btnAbsconding, AbscondingReportActivity.class};
        tilesOpen(home, tiles);
        // These views stay hidden for a manager, though the field user's home uses
        // btnLeaveCalendar (AttendanceReportTest opens it).
        assertEquals(View.GONE, home.findViewById(R.id.myTarget).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btnLeaveCalendar).getVisibility());
    }

    @Test
    public void figuresOrAFailureComingAfterTheirHomeWasReplacedAreDropped() throws Exception {
        logIn("TL101", "lead101");
        HomeLeadingPageActivity home = home().get();
        // The stored manager figures serve as a well-formed answer to replay later.
        String figures = pref(Constants.SP_HOMEPAGE_DETAILS_MGR);
        // Kept before the drawer tap so the replayed callbacks reach the fragment that issued the
        // request, not its replacement.
        Fragment asked = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The manager taps Home in the drawer before the answer: a new home fragment replaces the one that asked.
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        // Runs the queued main-thread work so the replacement has happened before the late answers
        // arrive.
        shadowOf(Looper.getMainLooper()).idle();
        // A late answer and then a late error go to the detached fragment; with no assertion, only
        // an exception from these calls fails the test.
        answers(asked).notifyResponse("GetMgrHomePageDetails", figures);
        answers(asked).notifyError("GetMgrHomePageDetails", new VolleyError());
    }
}
