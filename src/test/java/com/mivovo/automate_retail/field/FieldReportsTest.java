/*
 * Each field report is driven end to end: the test signs in as FIS201, fills and submits a report
 * screen, waits for its success toast, then signs in as TL101 and finds that report as a row on
 * the matching team-leader list. Order matters within each test, because the manager half can only
 * find rows that the field half has already submitted. openAsRavi loads the home before building a
 * report screen, so dealer, branch and shift values stored by the home are in place when the
 * screen reads them. Most manager lists end with a click on their report link, which must start
 * the field screen again.
 */
package com.mivovo.automate_retail.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AddSkuActivity;
import com.mivovo.automate_retail.activities.DisplayDefectActivity;
import com.mivovo.automate_retail.activities.MarketIntelligenceActivity;
import com.mivovo.automate_retail.activities.NavigateToWorkActivity;
import com.mivovo.automate_retail.activities.OpportunityLossActivity;
import com.mivovo.automate_retail.activities.ReportWrongDealerActivity;
import com.mivovo.automate_retail.activities.SKUUpdateActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLDisplayDeviationReportActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLNewSkuReportActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLOpportunityLossReportActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLStockIssueActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLWrongShiftReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * One test per field report job, through the screens and the web service replacement: Ravi Kumar
 * (FIS201) reports, and his manager TL101 finds the report on the matching team screen, among the
 * team's (not among those of Kiran Shah, 204, of another team).
 */
public class FieldReportsTest extends AppHarness {

    @Test
    public void stockIssueReachesTheManagersStockIssues() {
        Activity screen = openAsRavi(DisplayDefectActivity.class);
        pick(screen.findViewById(R.id.tvCategoryDefect), "Televisions");
        pick(screen.findViewById(R.id.tvModelDefect), "TV 43 inch 4K");
        pick(screen.findViewById(R.id.tvReasonReport), "Display Defect");
        type(screen, R.id.etRemarkDefect, "Panel cracked");
        screen.findViewById(R.id.btnReportDefect).performClick();
        confirm();
        awaitToast("Stock issue reported");
        // A successful report resets the form. The category box is emptied and the model layout
        // goes back to GONE, so the next report starts from a blank screen.
        assertEquals("", text(screen, R.id.tvCategoryDefect));
        assertEquals(View.GONE, screen.findViewById(R.id.model_layout_defect).getVisibility());

        Activity issues = managerOpens(TLStockIssueActivity.class, R.id.recyclerviewTLIssueReport);
        // The row is found by its remark text, so the name, dealer-branch and product assertions
        // apply to this report and not to whichever row happens to come first.
        View issue = row(issues.findViewById(R.id.recyclerviewTLIssueReport), "Remark - Panel cracked");
        // The name cell is the reporter's name and today's date, day(0), joined with " - ".
        assertEquals("Ravi Kumar - " + day(0), text(issue, R.id.name));
        assertEquals("City Electronics - City Electronics FC Road", text(issue, R.id.dealerBranchName));
        assertEquals("Televisions - TV 43 inch 4K", text(issue, R.id.productName));
        // A remark from a report outside this manager's team must not appear anywhere in the list.
        assertFalse(shown(issues.findViewById(R.id.recyclerviewTLIssueReport)).contains("Door seal torn"));
        issues.findViewById(R.id.tvReportStockIssuesTL).performClick();
        // started asserts that the click launched the given activity class.
        started(issues, DisplayDefectActivity.class);
    }

    @Test
    public void skuCheckShowsTheManagerTheSkusNotOnDisplay() {
        Activity screen = openAsRavi(SKUUpdateActivity.class);
        assertEquals("City Electronics, 12 FC Road, Shivajinagar, Pune", text(screen, R.id.tvDealerSkuUpdate));
        RecyclerView skus = screen.findViewById(R.id.recyclerSkuUpdate);
        // The SKU rows arrive asynchronously. Waiting for three items and then laying out
        // guarantees that getChildAt(1) is a real child view.
        await(() -> skus.getAdapter().getItemCount() == 3);
        layOut();
        assertEquals("Televisions - TV 43 inch 4K", text(skus.getChildAt(1), R.id.sku_update_category));
        // Toggling the deviation switch on the second row (index 1) marks only that SKU as not on
        // display.
        skus.getChildAt(1).findViewById(R.id.switchDeviation).performClick();
        screen.findViewById(R.id.btnReportDisplaySku).performClick();
        awaitToast("SKU display check reported");
        // The screen finishes itself once the report succeeds.
        assertTrue(screen.isFinishing());

        int list = R.id.recyclerviewTLDisplayDeviation;
        Activity deviations = managerOpens(TLDisplayDeviationReportActivity.class, list);
        // The row is looked up by reporter name, and its SKU cell must name the one toggled SKU.
        assertEquals("Televisions - TV 43 inch 4K", text(row(deviations.findViewById(list), "Ravi Kumar"), R.id.tl_display_sku__each_row__sku_name));
        String shown = shown(deviations.findViewById(list));
        // Neither the SKUs left untoggled in the same check nor other products may appear, so the
        // list holds only reported deviations.
        assertFalse(shown.contains("TV 32 inch HD"));
        assertFalse(shown.contains("Fridge 320 L"));
        assertFalse(shown.contains("Washer"));
        deviations.findViewById(R.id.tvReportDeviationTL).performClick();
        started(deviations, SKUUpdateActivity.class);
    }

    @Test
    public void newSkuRequestedFromTheSkuCheckReachesTheManager() {
        Activity check = openAsRavi(SKUUpdateActivity.class);
        // open clicks the add button on the check screen and returns the AddSkuActivity that the
        // click started.
        Activity screen = open(check, R.id.btnAddSku, AddSkuActivity.class);
        pick(screen.findViewById(R.id.actvCategory), "Refrigerators");
        // Choosing "Other" as the model reveals the free-text model name field. The typed name
        // then stands in the product column on the manager's row.
        pick(screen.findViewById(R.id.actvModel), "Other");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.til_model_name).getVisibility());
        type(screen, R.id.etModelName, "Fridge 280 L Convertible");
        type(screen, R.id.remark, "Asked for often");
        screen.findViewById(R.id.btnAddDisplaySku).performClick();
        confirm();
        awaitToast("New SKU display request sent");
        assertTrue(screen.isFinishing());

        Activity requests = managerOpens(TLNewSkuReportActivity.class, R.id.rvNewSku);
        View request = row(requests.findViewById(R.id.rvNewSku), "Remark - Asked for often");
        assertEquals("Ravi Kumar", text(request, R.id.username));
        assertEquals("Refrigerators - Fridge 280 L Convertible", text(request, R.id.product_name));
        // Requests from a user outside this team are not listed.
        assertFalse(shown(requests.findViewById(R.id.rvNewSku)).contains("Kiran Shah"));
    }

    /** No screen of the app shows competitor sales (nor does the manager home count them): the service's answer is what shows. */
    @Test
    public void competitorSaleIsReported() {
        Activity screen = openAsRavi(MarketIntelligenceActivity.class);
        pick(screen.findViewById(R.id.tvCompetitorMarket), "Coolwave");
        pick(screen.findViewById(R.id.tvCategoryMarket), "Televisions");
        pick(screen.findViewById(R.id.tvModelMarket), "TV 32 inch HD");
        type(screen, R.id.etQuantityMarket, "2");
        type(screen, R.id.etAmountMarket, "35000");
        screen.findViewById(R.id.btnCompetitionSalesSubmit).performClick();
        confirm();
        awaitToast("Competition sale reported");
        // The competitor box is cleared after a successful report, but the sale date keeps day(-1)
        // and is not reset to today.
        assertEquals("", text(screen, R.id.tvCompetitorMarket));
        assertEquals("the next report is of yesterday's sales too", day(-1), text(screen, R.id.etCompetitionSalesDate));
    }

    @Test
    public void opportunityLossOfThePickedDateReachesTheManager() {
        Activity screen = openAsRavi(OpportunityLossActivity.class);
        pick(screen.findViewById(R.id.tvCategoryOL), "Washing Machines");
        pick(screen.findViewById(R.id.tvModelOL), "Washer 7 kg Top Load");
        type(screen, R.id.etQuantityOL, "1");
        type(screen, R.id.etAmountOL, "16500.50");
        pick(screen.findViewById(R.id.tvReasonOL), "Price too high");
        // The date picker is set two days back, and the next line confirms that the field shows
        // day(-2).
        pickDate(screen, R.id.etOLDate, -2);
        assertEquals(day(-2), text(screen, R.id.etOLDate));
        screen.findViewById(R.id.btnReportOpportunityLossEmp).performClick();
        confirm();
        awaitToast("Opportunity loss reported");
        // The date field returns to today after submitting, while the manager's row still shows
        // day(-2). So the report carries the picked date, not the submit date.
        assertEquals(day(0), text(screen, R.id.etOLDate));

        Activity losses = managerOpens(TLOpportunityLossReportActivity.class, R.id.rvOppLoss);
        View loss = row(losses.findViewById(R.id.rvOppLoss), "Washing Machines - Washer 7 kg Top Load");
        assertEquals("Ravi Kumar", text(loss, R.id.username));
        assertEquals(day(-2), text(loss, R.id.created_date));
        assertFalse(shown(losses.findViewById(R.id.rvOppLoss)).contains("Kiran Shah"));
        losses.findViewById(R.id.tvReportOppLoss).performClick();
        started(losses, OpportunityLossActivity.class);
    }

    @Test
    public void wrongDealerAndShiftReachTheManagerWhoDialsTheReporter() {
        Activity screen = openAsRavi(ReportWrongDealerActivity.class);
        // Shift and branch come prefilled from the details the home stored when it loaded.
        assertEquals("10:00 AM to 07:00 PM", text(screen, R.id.tvShiftReport));
        assertEquals("City Electronics FC Road", text(screen, R.id.tvBranchReport));
        pick(screen.findViewById(R.id.tvShiftReport), "01:00 PM to 10:00 PM");
        pick(screen.findViewById(R.id.tvDealerReport), "Harbour Digital");
        // Picking another dealer clears the branch, because the old branch belongs to the old
        // dealer.
        assertEquals("", text(screen, R.id.tvBranchReport));
        AutoCompleteTextView branch = screen.findViewById(R.id.tvBranchReport);
        pick(branch, "Harbour Digital Andheri");
        // After the dealer change the branch adapter offers a single entry, so only that dealer's
        // branches are listed.
        assertEquals("only the dealer's branches", 1, branch.getAdapter().getCount());
        pick(screen.findViewById(R.id.tvWeekOffReport), "Tuesday");
        type(screen, R.id.etRemarkReport, "Moved to Andheri");
        screen.findViewById(R.id.btnReportWrongDealer).performClick();
        confirm();
        awaitToast("Your request has been sent to your reporting manager");
        assertTrue(screen.isFinishing());

        // The last two months' reports: Meena's of January 2025 is older.
        int list = R.id.recyclerviewTLWrongShift;
        Activity reports = managerOpens(TLWrongShiftReportActivity.class, list);
        View report = row(reports.findViewById(list), "Remark - Moved to Andheri");
        assertEquals("Harbour Digital - Harbour Digital Andheri", text(report, R.id.dealerBranch));
        assertEquals(day(0), text(report, R.id.date));
        assertFalse(shown(reports.findViewById(list)).contains("Moved to Baner"));
        // The phone icon on the row starts an ACTION_DIAL intent, which opens the dialer without
        // placing a call, with a tel: URI holding the reporter's number.
        report.findViewById(R.id.ivPhone).performClick();
        Intent dial = shadowOf(reports).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000201", dial.getDataString());
        reports.findViewById(R.id.tvReportWrongDealerTL).performClick();
        started(reports, ReportWrongDealerActivity.class);
    }

    @Test
    public void navigateToWorkShowsTheBranchAndStartsDirections() {
        AppCompatActivity screen = (AppCompatActivity) openAsRavi(NavigateToWorkActivity.class);
        assertEquals("City Electronics - 1", text(screen, R.id.tvDealerNameId));
        assertEquals("10:00 AM to 07:00 PM", text(screen, R.id.tvShiftTiming));
        // A one-element array serves as the holder, because the lambda can only capture
        // effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        // getMapAsync delivers its callback through the main looper. Idling that looper runs the
        // callback, so map[0] is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Marker branch = map[0].getMarkers().get(0);
        assertEquals("12 FC Road, Shivajinagar, Pune", branch.getTitle());
        // Doubles are compared with a 1e-6 tolerance, and the latitude must match the branch's
        // stored coordinate.
        assertEquals(18.5204, branch.getPosition().latitude, 1e-6);
        // Clicking the marker must open its info window.
        map[0].performMarkerClick(branch);
        assertTrue(branch.isInfoWindowShown());

        // Navigate asks for a location and waits. The simulated fix at 18.5, 73.8 below becomes
        // the origin of the directions.
        screen.findViewById(R.id.btnNavigateWork).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5);
        fix.setLongitude(73.8);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling the looper delivers the fix to the screen's listener before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent directions = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        // The directions URI puts the device fix as origin and the branch coordinates as
        // destination, with driving mode. It is sent as ACTION_VIEW to the Maps package.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=18.5,73.8&destination=18.5204,73.8567&travelmode=driving",
                directions.getData().toString());
        // Once the fix has arrived, the progress box shown while waiting must be closed.
        assertFalse("the location box is closed", progressShowing());

        screen.findViewById(R.id.btnReportShiftDetails).performClick();
        started(screen, ReportWrongDealerActivity.class);
    }

    /** Ravi signs in, his home stores its answer (his dealer, branch and shift, which the screens read), and he opens the screen. */
    static Activity openAsRavi(Class<? extends Activity> type) {
        logIn("FIS201", "field201");
        home();
        // setup() drives the activity through create, start and resume, so the screen has loaded
        // and requested its data before it is returned.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Ravi's manager signs in and opens the team screen. */
    private static Activity managerOpens(Class<? extends Activity> type, int listId) {
        logIn("TL101", "lead101");
        return openList(type, listId);
    }
}
