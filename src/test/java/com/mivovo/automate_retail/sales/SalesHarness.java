package com.mivovo.automate_retail.sales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.ReportSalesNumbersActivity;
import com.mivovo.automate_retail.util.FileUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.io.IOException;

/** The sales screens' shared steps: the sales form as a user fills it and sends it. */
abstract class SalesHarness extends AppHarness {

    static ActivityController<ReportSalesNumbersActivity> salesScreen;

    /** The sales screen, its two tabs loaded (categories in the form, this month in the timeline). */
    static ReportSalesNumbersActivity openSalesScreen() {
        salesScreen = Robolectric.buildActivity(ReportSalesNumbersActivity.class).setup();
        return loaded(salesScreen.get());
    }

    /** The device turns: the sales screen is made again, with the tabs the FragmentManager restores, and loads them. */
    static ReportSalesNumbersActivity turnDevice() {
        return loaded(salesScreen.recreate().get());
    }

    private static ReportSalesNumbersActivity loaded(ReportSalesNumbersActivity activity) {
        awaitLaidOut(() -> ((AutoCompleteTextView) activity.findViewById(R.id.spinnerCategory)).getAdapter() != null
                && text(activity, R.id.achieved_amt).startsWith("₹"));
        return activity;
    }

    /** Picks a category from its dropdown, as a user would, and waits for its models. */
    static void pickCategory(Activity activity, String category) {
        pick(activity.findViewById(R.id.spinnerCategory), category);
        await(() -> activity.findViewById(R.id.model_layout).getVisibility() == View.VISIBLE);
    }

    /** Invoice, camera: the camera app writes its photo to the file it was given and returns. */
    static void attachInvoice(Activity activity) throws IOException {
        activity.findViewById(R.id.btnInvoice).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        try (FileOutputStream out = new FileOutputStream(FileUtils.createFile("ReportSale", "invoice.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        await(() -> ((Button) activity.findViewById(R.id.btnInvoice)).getText().toString().contains("\u2713"));
    }

    /** Fills the form with a sale of today and sends it. */
    static void reportSale(Activity activity, String category, String model, String quantity, String amount, String invoice)
            throws IOException {
        pickCategory(activity, category);
        pick(activity.findViewById(R.id.spinnerModel), model);
        type(activity, R.id.etQuantityReportSales, quantity);
        type(activity, R.id.etValueReportSales, amount);
        type(activity, R.id.etInvoiceReportSales, invoice);
        attachInvoice(activity);
        activity.findViewById(R.id.btnSubmitReportSales).performClick();
        confirm();
        awaitToast("Sale reported successfully");
    }

    /** Logs in as Ravi Kumar (FIS201) and reports one sale of today through the sales screen. */
    static ReportSalesNumbersActivity ravisSale() throws IOException {
        logIn("FIS201", "field201");
        ReportSalesNumbersActivity activity = openSalesScreen();
        reportSale(activity, "Televisions", "TV 32 inch HD", "1", "18000", "INV-1");
        return activity;
    }
}
