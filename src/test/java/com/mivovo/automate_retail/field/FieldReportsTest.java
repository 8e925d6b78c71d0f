package com.mivovo.automate_retail.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AddSkuActivity;
import com.mivovo.automate_retail.activities.DisplayDefectActivity;
import com.mivovo.automate_retail.activities.MarketIntelligenceActivity;
import com.mivovo.automate_retail.activities.NavigateToWorkActivity;
import com.mivovo.automate_retail.activities.OpportunityLossActivity;
import com.mivovo.automate_retail.activities.ReportWrongDealerActivity;
import com.mivovo.automate_retail.activities.SKUUpdateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** One test per field report job, through the screens and the web service replacement. */
public class FieldReportsTest extends FieldHarness {

    @Test
    public void stockIssueIsReportedAndTheFormResets() {
        signInFis("FIS201", "field201");
        Activity screen = Robolectric.buildActivity(DisplayDefectActivity.class).setup().get();
        pick(screen.findViewById(R.id.tvCategoryDefect), "Televisions");
        pick(screen.findViewById(R.id.tvModelDefect), "TV 43 inch 4K");
        pick(screen.findViewById(R.id.tvReasonReport), "Display Defect");
        ((EditText) screen.findViewById(R.id.etRemarkDefect)).setText("Panel cracked");
        screen.findViewById(R.id.btnReportDefect).performClick();
        confirm();

        awaitToast("Stock issue reported");
        assertEquals("", ((TextView) screen.findViewById(R.id.tvCategoryDefect)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.model_layout_defect).getVisibility());
        JsonObject issue = lastRow("OutOfStock");
        assertEquals(2, issue.get("ProductId").getAsInt());
        assertEquals(1, issue.get("BranchId").getAsInt());
        assertEquals(1, issue.get("DealerId").getAsInt());
        assertEquals(201, issue.get("ReportedBy").getAsInt());
        assertEquals("Display Defect", issue.get("Issue").getAsString());
        assertEquals("Panel cracked", issue.get("Remark").getAsString());
    }

    @Test
    public void skuCheckReportsTheSkusNotOnDisplay() {
        signInFis("FIS201", "field201");
        Activity screen = Robolectric.buildActivity(SKUUpdateActivity.class).setup().get();
        assertEquals("City Electronics, 12 FC Road, Shivajinagar, Pune",
                ((TextView) screen.findViewById(R.id.tvDealerSkuUpdate)).getText().toString());
        RecyclerView skus = screen.findViewById(R.id.recyclerSkuUpdate);
        await(() -> skus.getAdapter().getItemCount() == 3);
        layOut();
        assertEquals("Televisions - TV 43 inch 4K",
                ((TextView) skus.getChildAt(1).findViewById(R.id.sku_update_category)).getText().toString());
        skus.getChildAt(1).findViewById(R.id.switchDeviation).performClick();
        screen.findViewById(R.id.btnReportDisplaySku).performClick();

        awaitToast("SKU display check reported");
        assertTrue(screen.isFinishing());
        JsonObject check = lastRow("SKUDeviations");
        assertEquals(1, check.get("BranchId").getAsInt());
        assertEquals(201, check.get("UserId").getAsInt());
        assertEquals("[{\"Deviation\":0,\"ProductId\":1},{\"Deviation\":1,\"ProductId\":2},{\"Deviation\":0,\"ProductId\":4}]",
                check.get("Deviations").toString());
    }

    @Test
    public void newSkuIsRequestedFromTheSkuCheck() {
        signInFis("FIS201", "field201");
        Activity check = Robolectric.buildActivity(SKUUpdateActivity.class).setup().get();
        check.findViewById(R.id.btnAddSku).performClick();
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(AddSkuActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(AddSkuActivity.class, next).setup().get();
        pick(screen.findViewById(R.id.actvCategory), "Refrigerators");
        pick(screen.findViewById(R.id.actvModel), "Other");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.til_model_name).getVisibility());
        ((EditText) screen.findViewById(R.id.etModelName)).setText("Fridge 250 L Double Door");
        ((EditText) screen.findViewById(R.id.remark)).setText("Asked for often");
        screen.findViewById(R.id.btnAddDisplaySku).performClick();
        confirm();

        awaitToast("New SKU display request sent");
        assertTrue(screen.isFinishing());
        JsonObject request = lastRow("NewSKURequests");
        assertEquals(-1, request.get("ProductId").getAsInt());
        assertEquals(2, request.get("CategoryId").getAsInt());
        assertEquals("Fridge 250 L Double Door", request.get("OtherProductName").getAsString());
        assertEquals(1, request.get("BranchId").getAsInt());
        assertEquals(201, request.get("UserId").getAsInt());
    }

    @Test
    public void competitorSaleIsReported() {
        signInFis("FIS201", "field201");
        Activity screen = Robolectric.buildActivity(MarketIntelligenceActivity.class).setup().get();
        pick(screen.findViewById(R.id.tvCompetitorMarket), "Coolwave");
        pick(screen.findViewById(R.id.tvCategoryMarket), "Televisions");
        pick(screen.findViewById(R.id.tvModelMarket), "TV 32 inch HD");
        ((EditText) screen.findViewById(R.id.etQuantityMarket)).setText("2");
        ((EditText) screen.findViewById(R.id.etAmountMarket)).setText("35000");
        screen.findViewById(R.id.btnCompetitionSalesSubmit).performClick();
        confirm();

        awaitToast("Competition sale reported");
        assertEquals("", ((TextView) screen.findViewById(R.id.tvCompetitorMarket)).getText().toString());
        JsonObject sale = lastRow("CompetitionSales");
        assertEquals(2, sale.get("CompetitorId").getAsInt());
        assertEquals(1, sale.get("ProductId").getAsInt());
        assertEquals(2, sale.get("Quantity").getAsInt());
        assertEquals("35000", sale.get("Amount").getAsString());
        assertEquals(day(-1), sale.get("SaleDate").getAsString());
    }

    @Test
    public void opportunityLossIsReportedForThePickedDate() {
        signInFis("FIS201", "field201");
        Activity screen = Robolectric.buildActivity(OpportunityLossActivity.class).setup().get();
        pick(screen.findViewById(R.id.tvCategoryOL), "Washing Machines");
        pick(screen.findViewById(R.id.tvModelOL), "Washer 7 kg Top Load");
        ((EditText) screen.findViewById(R.id.etQuantityOL)).setText("1");
        ((EditText) screen.findViewById(R.id.etAmountOL)).setText("16500.50");
        pick(screen.findViewById(R.id.tvReasonOL), "Price too high");
        screen.findViewById(R.id.etOLDate).performClick();
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DATE, -2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(twoDaysAgo.get(Calendar.YEAR), twoDaysAgo.get(Calendar.MONTH), twoDaysAgo.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(day(-2), ((EditText) screen.findViewById(R.id.etOLDate)).getText().toString());
        screen.findViewById(R.id.btnReportOpportunityLossEmp).performClick();
        confirm();

        awaitToast("Opportunity loss reported");
        assertEquals(day(0), ((EditText) screen.findViewById(R.id.etOLDate)).getText().toString());
        JsonObject loss = lastRow("OpportunityLosses");
        assertEquals(5, loss.get("ProductId").getAsInt());
        assertEquals(2, loss.get("ReasonId").getAsInt());
        assertEquals(16500.5, loss.get("Amount").getAsDouble(), 0.001);
        assertEquals(day(-2), loss.get("LostDate").getAsString());
        assertEquals(201, loss.get("UserId").getAsInt());
    }

    @Test
    public void wrongDealerAndShiftAreReported() {
        signInFis("FIS201", "field201");
        Activity screen = Robolectric.buildActivity(ReportWrongDealerActivity.class).setup().get();
        assertEquals("10:00 AM to 07:00 PM", ((TextView) screen.findViewById(R.id.tvShiftReport)).getText().toString());
        assertEquals("City Electronics FC Road", ((TextView) screen.findViewById(R.id.tvBranchReport)).getText().toString());
        pick(screen.findViewById(R.id.tvShiftReport), "01:00 PM to 10:00 PM");
        pick(screen.findViewById(R.id.tvDealerReport), "Harbour Digital");
        assertEquals("", ((TextView) screen.findViewById(R.id.tvBranchReport)).getText().toString());
        AutoCompleteTextView branch = screen.findViewById(R.id.tvBranchReport);
        pick(branch, "Harbour Digital Andheri");
        assertEquals("only the dealer's branches", 1, branch.getAdapter().getCount());
        pick(screen.findViewById(R.id.tvWeekOffReport), "Tuesday");
        ((EditText) screen.findViewById(R.id.etRemarkReport)).setText("Moved to Andheri");
        screen.findViewById(R.id.btnReportWrongDealer).performClick();
        confirm();

        awaitToast("Your request has been sent to your reporting manager");
        assertTrue(screen.isFinishing());
        JsonObject report = lastRow("BranchChanges");
        assertEquals(3, report.get("BranchId").getAsInt());
        assertEquals(2, report.get("DealerId").getAsInt());
        assertEquals(2, report.get("ShiftId").getAsInt());
        assertEquals(201, report.get("UserId").getAsInt());
        assertEquals(day(0), report.get("ReportedDate").getAsString());
    }

    @Test
    public void navigateToWorkShowsTheBranchAndStartsDirections() {
        signInFis("FIS201", "field201");
        AppCompatActivity screen = Robolectric.buildActivity(NavigateToWorkActivity.class).setup().get();
        assertEquals("City Electronics - 1", ((TextView) screen.findViewById(R.id.tvDealerNameId)).getText().toString());
        assertEquals("10:00 AM to 07:00 PM", ((TextView) screen.findViewById(R.id.tvShiftTiming)).getText().toString());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        shadowOf(Looper.getMainLooper()).idle();
        Marker branch = map[0].getMarkers().get(0);
        assertEquals("12 FC Road, Shivajinagar, Pune", branch.getTitle());
        assertEquals(18.5204, branch.getPosition().latitude, 1e-6);
        map[0].performMarkerClick(branch);
        assertTrue(branch.isInfoWindowShown());

        screen.findViewById(R.id.btnNavigateWork).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5);
        fix.setLongitude(73.8);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        Intent directions = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=18.5,73.8&destination=18.5204,73.8567&travelmode=driving",
                directions.getData().toString());

        screen.findViewById(R.id.btnReportShiftDetails).performClick();
        assertEquals(ReportWrongDealerActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(day.getTime());
    }
}
