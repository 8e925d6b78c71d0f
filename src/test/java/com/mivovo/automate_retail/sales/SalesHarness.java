package com.mivovo.automate_retail.sales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.ReportSalesNumbersActivity;
import com.mivovo.automate_retail.util.FileUtils;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The sales screens' shared steps: the sales form as a user fills it, the confirm dialog, the texts on screen. */
abstract class SalesHarness extends AppHarness {

    /** FileProvider keeps the folders it serves in a static cache: those of the first test's (temporary) app. */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper a little further, with the layout passes the views asked for. */
    static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Like await, with layout passes (lists fill their rows during layout). */
    static void awaitLaidOut(BooleanSupplier condition) {
        await(() -> {
            layout();
            return condition.getAsBoolean();
        });
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The visible texts under a view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Confirms the latest confirmation dialog. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The sales screen, its two tabs loaded (categories in the form, this month in the timeline). */
    static ReportSalesNumbersActivity openSalesScreen() {
        ReportSalesNumbersActivity activity = Robolectric.buildActivity(ReportSalesNumbersActivity.class).setup().get();
        awaitLaidOut(() -> ((AutoCompleteTextView) activity.findViewById(R.id.spinnerCategory)).getAdapter() != null
                && text(activity, R.id.achieved_amt).startsWith("₹"));
        return activity;
    }

    /** Picks a category from its dropdown, as a user would, and waits for its models. */
    static void pickCategory(Activity activity, String category) {
        AutoCompleteTextView field = activity.findViewById(R.id.spinnerCategory);
        field.setText(category);
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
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
        ((AutoCompleteTextView) activity.findViewById(R.id.spinnerModel)).setText(model);
        type(activity, R.id.etQuantityReportSales, quantity);
        type(activity, R.id.etValueReportSales, amount);
        type(activity, R.id.etInvoiceReportSales, invoice);
        attachInvoice(activity);
        activity.findViewById(R.id.btnSubmitReportSales).performClick();
        confirm();
        awaitToast("Sale reported successfully");
    }

    /** Logs in as another user (logIn alone would not wait: a login is stored already). */
    static void logInAgain(String userId, String password) {
        String before = SharedPreferencesHelper.getPref(context(), Constants.SP_KEY_LOGIN);
        logIn(userId, password);
        await(() -> !before.equals(SharedPreferencesHelper.getPref(context(), Constants.SP_KEY_LOGIN)));
    }

    /** Logs in as Ravi Kumar (FIS201) and reports one sale of today through the sales screen. */
    static ReportSalesNumbersActivity ravisSale() throws IOException {
        logIn("FIS201", "field201");
        ReportSalesNumbersActivity activity = openSalesScreen();
        reportSale(activity, "Televisions", "TV 32 inch HD", "1", "18000", "INV-1");
        return activity;
    }
}
