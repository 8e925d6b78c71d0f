package com.mivovo.automate_retail.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AddSkuActivity;
import com.mivovo.automate_retail.activities.DisplayDefectActivity;
import com.mivovo.automate_retail.activities.MarketIntelligenceActivity;
import com.mivovo.automate_retail.activities.OpportunityLossActivity;
import com.mivovo.automate_retail.activities.ReportWrongDealerActivity;
import com.mivovo.automate_retail.activities.SKUUpdateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The checks each report screen makes before it sends anything, grouped per screen. */
public class FieldChecksTest extends AppHarness {

    private Activity screen;

    @Test
    public void stockIssueChecks() {
        open(DisplayDefectActivity.class);
        AutoCompleteTextView category = screen.findViewById(R.id.tvCategoryDefect);
        refused(R.id.btnReportDefect, R.id.til_category, R.string.msg_select_category);
        await(() -> category.getAdapter() != null);
        category.setText("Phones");
        refused(R.id.btnReportDefect, R.id.til_category, R.string.msg_select_category);
        pick(category, "Televisions");
        refused(R.id.btnReportDefect, R.id.til_model, R.string.msg_select_model);
        pick(screen.findViewById(R.id.tvModelDefect), "TV 32 inch HD");
        refused(R.id.btnReportDefect, R.id.til_reason, R.string.msg_select_reason);
        category.setText("Refrigerators");
        assertEquals("a new category clears the model", "", text(screen, R.id.tvModelDefect));
    }

    @Test
    public void skuCheckWithNothingToDisplayShowsTheNoRecordImage() {
        logIn("FIS203", "field203");
        home();
        screen = Robolectric.buildActivity(SKUUpdateActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.ivRecordNotFoundSkuUpdate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerSkuUpdate).getVisibility());
        assertEquals("Harbour Digital, 44 Link Road, Andheri West, Mumbai", text(screen, R.id.tvDealerSkuUpdate));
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
        pick(model, "Other");
        refused(R.id.btnAddDisplaySku, R.id.til_model_name, R.string.msg_enter_model_name);
        pick(model, "TV 43 inch 4K");
        assertEquals(View.GONE, screen.findViewById(R.id.til_model_name).getVisibility());
    }

    @Test
    public void competitorSaleChecks() {
        open(MarketIntelligenceActivity.class);
        int submit = R.id.btnCompetitionSalesSubmit;
        assertEquals(day(-1), text(screen, R.id.etCompetitionSalesDate));
        refused(submit, R.id.til_competitor, R.string.msg_select_competitor);
        pick(screen.findViewById(R.id.tvCompetitorMarket), "Brightline");
        refused(submit, R.id.til_category, R.string.msg_select_category);
        pick(screen.findViewById(R.id.tvCategoryMarket), "Refrigerators");
        refused(submit, R.id.til_model, R.string.msg_select_model);
        pick(screen.findViewById(R.id.tvModelMarket), "Fridge 190 L");
        refused(submit, R.id.til_quantity, R.string.msg_enter_quantity);
        type(screen, R.id.etQuantityMarket, "0");
        refused(submit, R.id.til_quantity, R.string.msg_non_zero_quantity);
        type(screen, R.id.etQuantityMarket, "3");
        refused(submit, R.id.til_amount, R.string.msg_enter_amount);
        type(screen, R.id.etAmountMarket, "0");
        refused(submit, R.id.til_amount, R.string.msg_non_zero_amount);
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
        type(screen, R.id.etAmountOL, "0.0");
        refused(report, R.id.til_amount, R.string.msg_non_zero_amount);
        type(screen, R.id.etAmountOL, "18000");
        refused(report, R.id.til_reason, R.string.msg_select_reason);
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
        type(screen, R.id.tvWeekOffReport, "");
        refused(report, R.id.til_weekoff, R.string.msg_select_weekoff);
        dealer.setText("");
        assertEquals("the branch goes with the dealer", "", text(screen, R.id.tvBranchReport));
        refused(report, R.id.til_dealer, R.string.msg_select_dealer);
        pick(dealer, "City Electronics");
        refused(report, R.id.til_branch, R.string.msg_select_branch);
        type(screen, R.id.tvShiftReport, "");
        refused(report, R.id.til_shift, R.string.msg_select_shift);
    }

    private void open(Class<? extends Activity> type) {
        screen = FieldReportsTest.openAsRavi(type);
    }

    /** The button sends nothing: the field shows the message and no confirmation is asked. */
    private void refused(int button, int field, int message) {
        ShadowDialog.reset();
        screen.findViewById(button).performClick();
        assertEquals(screen.getString(message), String.valueOf(((TextInputLayout) screen.findViewById(field)).getError()));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
