/*
 * Checks the validation each report screen runs when its send button is tapped, without ever
 * sending. Each test opens a screen into the shared field, then fills the form one field at a time
 * so that each tap fails on the next empty or wrong field. The refused helper clears the record of
 * shown dialogs, taps the button, and expects the field's TextInputLayout to show the message
 * while no confirmation dialog opens. Dropdown values go through the harness's pick, which waits
 * for the service to fill the list. Text that is only typed in is refused even when it matches an
 * entry.
 */
package com.mivovo.automate_retail.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AddSkuActivity;
import com.mivovo.automate_retail.activities.DisplayDefectActivity;
import com.mivovo.automate_retail.activities.MarketIntelligenceActivity;
import com.mivovo.automate_retail.activities.NoConnectionActivity;
import com.mivovo.automate_retail.activities.OpportunityLossActivity;
import com.mivovo.automate_retail.activities.ReportWrongDealerActivity;
import com.mivovo.automate_retail.activities.SKUUpdateActivity;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The checks each report screen makes before it sends anything, grouped per screen. */
public class FieldChecksTest extends AppHarness {

    /**
     * The screen under test, assigned by open or by building an activity directly; refused reads
     * it, so each test must set it before the first check.
     */
    private Activity screen;

    @Test
    public void stockIssueChecks() {
        open(DisplayDefectActivity.class);
        AutoCompleteTextView category = screen.findViewById(R.id.tvCategoryDefect);
        // Tapped before the category list has loaded, so an empty form is refused straight away.
        refused(R.id.btnReportDefect, R.id.til_category, R.string.msg_select_category);
        await(() -> category.getAdapter() != null);
        // Typed rather than picked: the category name alone, with the list already loaded, still
        // fails the category check.
        category.setText("Phones");
        refused(R.id.btnReportDefect, R.id.til_category, R.string.msg_select_category);
        pick(category, "Televisions");
        refused(R.id.btnReportDefect, R.id.til_model, R.string.msg_select_model);
        pick(screen.findViewById(R.id.tvModelDefect), "TV 32 inch HD");
        refused(R.id.btnReportDefect, R.id.til_reason, R.string.msg_select_reason);
        // Changing the category text empties the model field; typing the earlier model back in by
        // hand then fails the model check.
        category.setText("Refrigerators");
        assertEquals("a new category clears the model", "", text(screen, R.id.tvModelDefect));
        type(screen, R.id.tvModelDefect, "TV 32 inch HD");
        refused(R.id.btnReportDefect, R.id.til_model, R.string.msg_select_model);
    }

    @Test
    public void skuCheckWithNothingToDisplayShowsTheNoRecordImage() {
        // Signs in and loads the home figures first; the SKU screen then shows this user's dealer
        // with no SKUs, so the no-record image replaces the list.
        logIn("FIS203", "field203");
        home();
        screen = Robolectric.buildActivity(SKUUpdateActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.ivRecordNotFoundSkuUpdate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerSkuUpdate).getVisibility());
        assertEquals("Harbour Digital, 44 Link Road, Andheri West, Mumbai", text(screen, R.id.tvDealerSkuUpdate));
        // The wrong-dealer link must start the report screen even when there are no SKUs to show.
        screen.findViewById(R.id.report_wrong_dealer).performClick();
        started(screen, ReportWrongDealerActivity.class);
    }

    @Test
    public void addSkuChecks() {
        open(AddSkuActivity.class);
        AutoCompleteTextView model = screen.findViewById(R.id.actvModel);
        refused(R.id.btnAddDisplaySku, R.id.til_category, R.string.msg_select_category);
        pick(screen.findViewById(R.id.actvCategory), "Televisions");
        refused(R.id.btnAddDisplaySku, R.id.til_model, R.string.msg_select_model);
        await(() -> model.getAdapter() != null);
        model.setText("TV 99 inch");
        refused(R.id.btnAddDisplaySku, R.id.til_model, R.string.msg_select_model);
        // Picking "Other" makes the model name field required, and leaving it empty is refused;
        // picking a real model afterwards hides that field again.
        pick(model, "Other");
        refused(R.id.btnAddDisplaySku, R.id.til_model_name, R.string.msg_enter_model_name);
        pick(model, "TV 43 inch 4K");
        assertEquals(View.GONE, screen.findViewById(R.id.til_model_name).getVisibility());
        // Offline, another category's models never load: a model of the earlier one is refused.
        offline();
        pick(screen.findViewById(R.id.actvCategory), "Refrigerators");
        model.setText("TV 43 inch 4K");
        refused(R.id.btnAddDisplaySku, R.id.til_model, R.string.msg_select_model);
    }

    @Test
    public void competitorSaleChecks() {
        open(MarketIntelligenceActivity.class);
        int submit = R.id.btnCompetitionSalesSubmit;
        // The sale date starts out as yesterday, in the form day(-1) gives, such as "09 Mar 2024"
        // when today is the tenth.
        assertEquals(day(-1), text(screen, R.id.etCompetitionSalesDate));
        refused(submit, R.id.til_competitor, R.string.msg_select_competitor);
        pick(screen.findViewById(R.id.tvCompetitorMarket), "Brightline");
        refused(submit, R.id.til_category, R.string.msg_select_category);
        pick(screen.findViewById(R.id.tvCategoryMarket), "Refrigerators");
        refused(submit, R.id.til_model, R.string.msg_select_model);
        pick(screen.findViewById(R.id.tvModelMarket), "Fridge 190 L");
        refused(submit, R.id.til_quantity, R.string.msg_enter_quantity);
        // An empty quantity and a zero quantity give different messages, so both are checked; the
        // same pairing follows for the amount.
        type(screen, R.id.etQuantityMarket, "0");
        refused(submit, R.id.til_quantity, R.string.msg_non_zero_quantity);
        type(screen, R.id.etQuantityMarket, "3");
        refused(submit, R.id.til_amount, R.string.msg_enter_amount);
        type(screen, R.id.etAmountMarket, "0");
        refused(submit, R.id.til_amount, R.string.msg_non_zero_amount);
        // The category is retyped to Televisions while the model text still names a fridge, and
        // that mismatched pair fails the model check.
        type(screen, R.id.tvCategoryMarket, "Televisions");
        type(screen, R.id.tvModelMarket, "Fridge 190 L");
        refused(submit, R.id.til_model, R.string.msg_select_model);
    }

    @Test
    public void opportunityLossChecks() {
        open(OpportunityLossActivity.class);
        int report = R.id.btnReportOpportunityLossEmp;
        assertEquals(day(0), text(screen, R.id.etOLDate));
        refused(report, R.id.til_category, R.string.msg_select_category);
        pick(screen.findViewById(R.id.tvCategoryOL), "Televisions");
        refused(report, R.id.til_model, R.string.msg_select_model);
        pick(screen.findViewById(R.id.tvModelOL), "TV 32 inch HD");
        type(screen, R.id.etQuantityOL, "0");
        refused(report, R.id.til_quantity, R.string.msg_non_zero_quantity);
        type(screen, R.id.etQuantityOL, "1");
        refused(report, R.id.til_amount, R.string.msg_enter_amount);
        // A lone "." counts as no amount entered, while "0.0" counts as an amount of zero.
        type(screen, R.id.etAmountOL, ".");
        refused(report, R.id.til_amount, R.string.msg_enter_amount);
        type(screen, R.id.etAmountOL, "0.0");
        refused(report, R.id.til_amount, R.string.msg_non_zero_amount);
        type(screen, R.id.etAmountOL, "18000");
        refused(report, R.id.til_reason, R.string.msg_select_reason);
        type(screen, R.id.tvCategoryOL, "Refrigerators");
        type(screen, R.id.tvModelOL, "TV 32 inch HD");
        refused(report, R.id.til_model, R.string.msg_select_model);
        // The date picker's upper limit must not be later than now, so future days can't be
        // chosen.
        screen.findViewById(R.id.etOLDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue("no future dates", picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
    }

    @Test
    public void wrongDealerChecks() {
        open(ReportWrongDealerActivity.class);
        int report = R.id.btnReportWrongDealer;
        AutoCompleteTextView dealer = screen.findViewById(R.id.tvDealerReport);
        assertEquals("City Electronics", dealer.getText().toString());
        // The week off starts out filled in; clearing it shows that it is checked first, before
        // the dealer.
        type(screen, R.id.tvWeekOffReport, "");
        refused(report, R.id.til_weekoff, R.string.msg_select_weekoff);
        // Clearing the dealer also empties the branch, and picking the dealer again leaves the
        // branch empty, so the branch check fails next.
        dealer.setText("");
        assertEquals("the branch goes with the dealer", "", text(screen, R.id.tvBranchReport));
        refused(report, R.id.til_dealer, R.string.msg_select_dealer);
        pick(dealer, "City Electronics");
        refused(report, R.id.til_branch, R.string.msg_select_branch);
        type(screen, R.id.tvShiftReport, "");
        refused(report, R.id.til_shift, R.string.msg_select_shift);
    }

    /** Lists that never loaded (one dropped as if it had failed, then the screens opened offline): typed names are refused, and the prefilled wrong dealer report is still sent. */
    @Test
    public void listsThatNeverLoadedRefuseTypedNames() {
        open(MarketIntelligenceActivity.class);
        await(() -> ((AutoCompleteTextView) screen.findViewById(R.id.tvCategoryMarket)).getAdapter() != null);
        type(screen, R.id.tvCompetitorMarket, "Brightline");
        type(screen, R.id.tvCategoryMarket, "Refrigerators");
        // Dropping the stored category list makes the screen act as if the list had failed to
        // load, so the name already typed is refused.
        SharedPreferencesHelper.removePref(context(), "GetProductCategories"); // as if the category list had failed
        refused(R.id.btnCompetitionSalesSubmit, R.id.til_category, R.string.msg_select_category);
        // The competitor list is dropped too and the network is turned off, so the screens built
        // next can't fetch any list.
        SharedPreferencesHelper.removePref(context(), "GetCompetitors");
        offline();
        screen = Robolectric.buildActivity(MarketIntelligenceActivity.class).setup().get();
        type(screen, R.id.tvCompetitorMarket, "Brightline");
        refused(R.id.btnCompetitionSalesSubmit, R.id.til_competitor, R.string.msg_select_competitor);
        screen = Robolectric.buildActivity(AddSkuActivity.class).setup().get();
        type(screen, R.id.actvCategory, "Televisions");
        refused(R.id.btnAddDisplaySku, R.id.til_category, R.string.msg_select_category);
        screen = Robolectric.buildActivity(DisplayDefectActivity.class).setup().get();
        type(screen, R.id.tvCategoryDefect, "Televisions");
        refused(R.id.btnReportDefect, R.id.til_category, R.string.msg_select_category);
        screen = Robolectric.buildActivity(OpportunityLossActivity.class).setup().get();
        type(screen, R.id.tvCategoryOL, "Televisions");
        refused(R.id.btnReportOpportunityLossEmp, R.id.til_category, R.string.msg_select_category);
        screen = Robolectric.buildActivity(ReportWrongDealerActivity.class).setup().get();
        // The prefilled wrong-dealer report passes its checks and asks for confirmation. Earlier
        // start records are cleared before answering yes, so started sees only what the confirm
        // launched: the no-connection screen.
        screen.findViewById(R.id.btnReportWrongDealer).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        confirm();
        started(screen, NoConnectionActivity.class);
    }

    /**
     * With no active network info, the ConnectivityManager reports the device as offline to any
     * screen that asks.
     */
    private static void offline() {
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Opens the screen through FieldReportsTest.openAsRavi and keeps it for refused.
     */
    private void open(Class<? extends Activity> type) {
        screen = FieldReportsTest.openAsRavi(type);
    }

    /** The button sends nothing: the field shows the message and no confirmation is asked. */
    private void refused(int button, int field, int message) {
        // Dialogs shown by earlier steps must not count, so the record is cleared before each tap.
        ShadowDialog.reset();
        screen.findViewById(button).performClick();
        // String.valueOf turns a missing error into "null", so the comparison fails with a
        // readable message instead of throwing.
        assertEquals(screen.getString(message), String.valueOf(((TextInputLayout) screen.findViewById(field)).getError()));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
