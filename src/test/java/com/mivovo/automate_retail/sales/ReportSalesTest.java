/*
 * Drives the sales screen the way a user would, using the SalesHarness steps: it reports a sale
 * through the form, then opens the reported tab and checks the texts its timeline list shows. Edit
 * and delete are reached through the buttons inside the timeline row. Each is confirmed in a
 * dialog and awaited through its toast. Some tests recreate the activity with turnDevice before
 * acting, so the flows run on restored tabs. One test delivers answers to the tabs after the
 * screen is destroyed, and another walks the form's checks one field at a time.
 */
package com.mivovo.automate_retail.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.ReportSalesNumbersActivity;
import com.mivovo.automate_retail.fragments.ReportedSalesFragment;
import com.mivovo.automate_retail.fragments.SalesFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Report a sale and find it in the month timeline; edit it; delete it; the form's checks. */
public class ReportSalesTest extends SalesHarness {

    /**
     * Texts of every view in the reported tab's list; the tests search it for row values and
     * expect it empty when the list has no rows.
     */
    private static List<String> timeline(Activity activity) {
        return texts(activity.findViewById(R.id.rv_achvd_details));
    }

    /** Turns to the reported tab, as a user would, and waits for its reload to show the invoice. */
    private static void showReported(Activity activity, String invoice) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting the tab starts a reload. The wait is on the invoice text, so the asserts that
        // follow read the reloaded rows and not what was shown before.
        awaitLaidOut(() -> timeline(activity).contains(invoice));
    }

    @Test
    public void reportedSaleShowsInTheMonthTimeline() throws Exception {
        ReportSalesNumbersActivity activity = ravisSale();
        // After a successful report, the quantity field is empty and the model row is hidden, so
        // the form is reset for the next sale.
        assertEquals("", text(activity, R.id.etQuantityReportSales));
        assertEquals(View.GONE, activity.findViewById(R.id.model_layout).getVisibility());

        showReported(activity, "INV-1");
        // The header total is formatted with grouping ("₹ 18,000"), while the row shows the raw
        // double ("₹ 18000.0"), so each is asserted in its own format.
        assertEquals("₹ 18,000", text(activity, R.id.achieved_amt));
        assertTrue(timeline(activity).containsAll(List.of("Televisions - TV 32 inch HD", "₹ 18000.0", "INV-1")));

        // After the back control, the wait on the rupee prefix lets the new totals arrive; the
        // timeline is then expected to have no rows, because the only sale is not shown there.
        activity.findViewById(R.id.back).performClick();
        awaitLaidOut(() -> text(activity, R.id.achieved_amt).startsWith("₹"));
        assertTrue(timeline(activity).isEmpty());
    }

    /**
     * Washing machine models are loaded before the turn, yet the edited sale must show its
     * television model. So editing must load the models of the sale's own category rather than
     * reuse the last list.
     */
    @Test
    public void editedSaleShowsItsNewValues() throws Exception {
        // Washing machines are the models loaded last; then the device turns.
        pickCategory(ravisSale(), "Washing Machines");
        ReportSalesNumbersActivity activity = turnDevice();
        showReported(activity, "INV-1");
        // The first edit button found inside the list belongs to the only sale in it.
        activity.findViewById(R.id.rv_achvd_details).findViewById(R.id.btnEditSale).performClick();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Editing moves the pager to the form tab, index 0.
        assertEquals(0, pager.getCurrentItem());
        // Both conditions are awaited because the invoice is filled in before the models arrive;
        // the model row turns visible only once they load.
        await(() -> "INV-1".equals(text(activity, R.id.etInvoiceReportSales))
                && activity.findViewById(R.id.model_layout).getVisibility() == View.VISIBLE);
        assertEquals("TV 32 inch HD", text(activity, R.id.spinnerModel));

        type(activity, R.id.etQuantityReportSales, "2");
        type(activity, R.id.etValueReportSales, "36000");
        attachInvoice(activity);
        activity.findViewById(R.id.btnSubmitReportSales).performClick();
        confirm();
        awaitToast("Sale updated successfully");
        // The timeline reloads after the update, so the test waits for the new quantity text
        // before it reads the pager.
        awaitLaidOut(() -> timeline(activity).contains("2 Units"));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(timeline(activity).contains("₹ 36000.0"));
        // The form is ready for a new sale: today's date, no invoice attached.
        assertEquals(day(0), text(activity, R.id.tvReportSalesDate));
        assertEquals("Invoice", text(activity, R.id.btnInvoice));
    }

    /**
     * editSale on an id the service has no record of must not leave the form in edit mode. The
     * report that follows succeeds with the "reported" toast, not the "updated" one.
     */
    @Test
    public void aSaleThatDoesNotLoadLeavesTheFormReportingNewSales() throws Exception {
        logIn("FIS201", "field201");
        ReportSalesNumbersActivity activity = openSalesScreen();
        // Edit of a sale that is no longer there: the service finds no record.
        activity.editSale(999);
        awaitAnswer();
        reportSale(activity, "Televisions", "TV 32 inch HD", "1", "18000", "INV-1");
    }

    @Test
    public void answersAfterLeavingTheScreenAreIgnored() throws Exception {
        logIn("FIS201", "field201");
        ReportSalesNumbersActivity activity = openSalesScreen();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // Exactly two fragments are kept: the form tab and the reported tab.
        assertEquals(2, tabs.size());
        // The screen is destroyed first, so every answer below reaches a fragment that is no
        // longer attached.
        salesScreen.pause().stop().destroy();
        for (Fragment tab : tabs) {
            if (tab instanceof SalesFragment) {
                // Each tab gets both a success and an error for its own request name. The test has
                // no asserts and passes only if none of these calls throws.
                answers(tab).notifyResponse("ReportSale", "{\"Response\":{\"Type\":\"SUCCESS\",\"Message\":\"Sale reported successfully\"}}");
                answers(tab).notifyError("ReportSale", new VolleyError());
            } else if (tab instanceof ReportedSalesFragment) {
                answers(tab).notifyResponse("GetUserMonthlySalesReport", "{\"Response\":{\"Type\":\"SUCCESS\",\"Message\":\"Success\","
                        + "\"Data\":{\"TotalMetrix\":[{\"TotalAmount\":18000,\"TotalQuantity\":1}],\"AllSales\":[]}}}");
                answers(tab).notifyError("GetUserMonthlySalesReport", new VolleyError());
            }
        }
    }

    @Test
    public void deletedSaleLeavesTheTimeline() throws Exception {
        ravisSale();
        ReportSalesNumbersActivity activity = turnDevice();
        showReported(activity, "INV-1");
        activity.findViewById(R.id.rv_achvd_details).findViewById(R.id.btnDeleteSale).performClick();
        confirm();
        awaitToast("Sale deleted successfully");
        // With the only sale deleted, the list is awaited until it holds no child views.
        awaitLaidOut(() -> ((RecyclerView) activity.findViewById(R.id.rv_achvd_details)).getChildCount() == 0);
    }

    /**
     * Taps submit and returns that layout's error text, which is null when the field passed its
     * check.
     */
    private static CharSequence submitError(Activity activity, int layoutId) {
        activity.findViewById(R.id.btnSubmitReportSales).performClick();
        return ((TextInputLayout) activity.findViewById(layoutId)).getError();
    }

    @Test
    public void theFormChecksEachField() throws Exception {
        logIn("FIS201", "field201");
        ReportSalesNumbersActivity activity = openSalesScreen();
        assertEquals(activity.getString(R.string.msg_select_category), submitError(activity, R.id.til_category));
        ((AutoCompleteTextView) activity.findViewById(R.id.spinnerCategory)).setText("Phones");
        // A category typed by hand, not picked from the dropdown, still fails the category check.
        assertEquals(activity.getString(R.string.msg_select_category), submitError(activity, R.id.til_category));

        pickCategory(activity, "Televisions");
        assertEquals(activity.getString(R.string.msg_select_model), submitError(activity, R.id.til_model));
        ((AutoCompleteTextView) activity.findViewById(R.id.spinnerModel)).setText("TV 32 inch HD");
        // Typing the model name is enough to pass the model check; the error moves on to the
        // quantity.
        assertEquals(activity.getString(R.string.msg_enter_quantity), submitError(activity, R.id.til_quantity));
        type(activity, R.id.etQuantityReportSales, "1");
        assertEquals(activity.getString(R.string.msg_enter_amount), submitError(activity, R.id.til_value));
        type(activity, R.id.etValueReportSales, "18000");
        assertEquals(activity.getString(R.string.msg_enter_invoice), submitError(activity, R.id.tilInvoice));
        type(activity, R.id.etInvoiceReportSales, "INV-1");
        // An invoice number alone does not pass: the invoice check also needs the photo attached
        // below.
        assertEquals(activity.getString(R.string.msg_enter_invoice), submitError(activity, R.id.tilInvoice));

        attachInvoice(activity);
        type(activity, R.id.etEmailReportSales, "not an email");
        assertEquals(activity.getString(R.string.msg_valid_email), submitError(activity, R.id.til_email));
        type(activity, R.id.etEmailReportSales, "buyer@example.com");
        // A valid address clears the email error, and with no field left failing, submit goes on
        // to the confirmation.
        assertNull(submitError(activity, R.id.til_email));
        // All checks pass: the confirmation comes up.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
