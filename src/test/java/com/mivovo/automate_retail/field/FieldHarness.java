package com.mivovo.automate_retail.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Objects;

import webservice.WebService;

/** What the field report tests share: signing in with the home answer stored, picking, confirming. */
abstract class FieldHarness extends AppHarness {

    /**
     * Signs in, then fetches the FIS home answer through the app's caller and stores it as the home
     * screen does: the report screens read the user's dealer, branch and shift from it.
     */
    static void signInFis(String userId, String password) {
        logIn(userId, password);
        new WebServiceCaller(new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                SharedPreferencesHelper.addPref(context(), apiName, response);
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                throw new AssertionError(apiName, error);
            }
        }, context()).getFISHomePageDetailsJsonRequest("GetFISHomePageDetails");
        await(() -> !SharedPreferencesHelper.getPref(context(), "GetFISHomePageDetails").isEmpty());
    }

    /** A request still in flight leaves its progress dialog to the next test: UserInterfaceUtils keeps it. */
    @After
    public void closeProgress() {
        UserInterfaceUtils.getInstance().dismissProgress();
    }

    /** Picks the value from the field's dropdown once the service has filled it, as a user would. */
    static void pick(AutoCompleteTextView field, String value) {
        await(() -> field.getAdapter() != null);
        if (position(field, value) < 0) {
            // What was typed has filtered the list: clear it first.
            field.setText("");
        }
        await(() -> position(field, value) >= 0);
        int position = position(field, value);
        field.setText(value, false);
        if (field.getOnItemClickListener() != null) {
            field.getOnItemClickListener().onItemClick(null, field, position, position);
        }
    }

    private static int position(AutoCompleteTextView field, String value) {
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (value.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Answers the confirmation dialog with yes. */
    static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets the list lay out its rows. */
    static void layOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void assertError(TextInputLayout field, String error) {
        assertEquals(error, Objects.toString(field.getError(), null));
    }

    /** The newest row the service keeps in the table. */
    static JsonObject lastRow(String table) {
        try {
            Method tableOf = WebService.class.getDeclaredMethod("table", String.class);
            tableOf.setAccessible(true);
            JsonArray rows = (JsonArray) tableOf.invoke(null, table);
            assertTrue(table + " is empty", rows.size() > 0);
            return rows.get(rows.size() - 1).getAsJsonObject();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
