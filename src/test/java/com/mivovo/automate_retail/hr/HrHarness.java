package com.mivovo.automate_retail.hr;

import static org.junit.Assert.assertEquals;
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

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/** The steps the HR screens' tests share: answers, layout passes, date pickers, toasts, started screens. */
abstract class HrHarness extends AppHarness {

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
    }

    /** Answers the confirmation dialog showing with yes. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String textOf(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    /** The screen that the given one started last, which must be of the given class. */
    static Intent started(Activity screen, Class<? extends Activity> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
