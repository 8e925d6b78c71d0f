package com.mivovo.automate_retail.hr;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/** The steps the HR screens' tests share: answers, layout passes, date pickers, toasts, started screens. */
abstract class HrHarness extends AppHarness {

    /**
     * Signs in and opens the home screen, as the app starts, and waits for its page details (the
     * HR screens show the dealer and branch from them).
     */
    static HomeLeadingPageActivity home(String userId, String password) {
        logIn(userId, password);
        HomeLeadingPageActivity home = Robolectric.buildActivity(HomeLeadingPageActivity.class).setup().get();
        await(() -> !SharedPreferencesHelper.getPref(context(), userId.startsWith("TL")
                ? Constants.SP_HOMEPAGE_DETAILS_MGR : Constants.SP_HOMEPAGE_DETAILS_FIS).isEmpty());
        return home;
    }

    /** Taps the view and opens the screen it starts, which must be of the given class. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Waits for the answer to the request just sent: its progress dialog closes when it arrives. */
    static void awaitAnswer() {
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        await(() -> !progress.isShowing());
    }

    /** Lets the screen lay itself out (lists bind their rows in a layout pass). */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Today moved by the given number of days. */
    static Calendar day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return day;
    }

    /** A date in the app's form, "dd MMM yyyy". */
    static String text(Calendar day) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(day.getTime());
    }

    /** Taps the date field and picks the day in the date picker it opens, as a user would. */
    static void pick(Activity screen, int fieldId, Calendar day) {
        screen.findViewById(fieldId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the confirmation dialog showing with yes. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String textOf(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    /** The screen of the given class that the given one has started (others it started are passed over). */
    static Intent started(Activity screen, Class<? extends Activity> expected) {
        Intent intent;
        do {
            intent = shadowOf(screen).getNextStartedActivity();
            assertNotNull("not started: " + expected.getSimpleName(), intent);
        } while (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}
