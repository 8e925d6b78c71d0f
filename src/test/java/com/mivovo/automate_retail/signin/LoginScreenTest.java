/*
 * Builds a fresh login activity for each test and drives it through the AppHarness submitLogIn
 * step. Success is judged by the login answer stored in shared preferences, the started home
 * activity, and the toast. The forgot-password tests open the dialog from the link, type an
 * address, submit, and then wait either for a second dialog carrying the sent message or for a
 * toast.
 */
package com.mivovo.automate_retail.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.activities.LoginScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginScreenTest extends AppHarness {

    /**
     * Each call builds and sets up a new activity, so each test starts from an empty form.
     */
    private Activity screen() {
        return Robolectric.buildActivity(LoginScreenActivity.class).setup().get();
    }

    /**
     * The stored login answer under SP_KEY_LOGIN; the tests treat an empty string as nothing
     * stored.
     */
    private static String storedLogIn() {
        return pref(Constants.SP_KEY_LOGIN);
    }

    @Test
    public void logInStoresTheAnswerAndOpensTheHome() {
        Activity screen = screen();
        submitLogIn(screen, "FIS201", "field201");
        // The answer is stored asynchronously, so the checks below wait for it to appear.
        await(() -> !storedLogIn().isEmpty());

        // The stored value is the service's JSON answer, checked here by its employee name field.
        assertTrue(storedLogIn().contains("\"EmployeeName\":\"Ravi Kumar\""));
        started(screen, HomeLeadingPageActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("Login successful", toast());
    }

    @Test
    public void logInRefusesAWrongPasswordAndEmptyFields() {
        Activity screen = screen();
        submitLogIn(screen, "FIS201", "wrong");
        awaitToast("Invalid user id or password");
        assertEquals("", storedLogIn());
        // A refused login stores nothing and starts no activity.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        submitLogIn(screen, "", "field201");
        // Empty fields are rejected locally: the toast is read at once, without waiting for an
        // answer.
        assertEquals(screen.getString(R.string.msg_enter_username), toast());
        submitLogIn(screen, "FIS201", "");
        assertEquals(screen.getString(R.string.msg_enter_password), toast());
    }

    /** Opens the forgot-password dialog from the link and submits the address. */
    private static Dialog forgotPassword(Activity screen, String email) {
        screen.findViewById(R.id.tvLoginForgotPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etEmailForgotPassword)).setText(email);
        dialog.findViewById(R.id.btnSubmitForgotPassword).performClick();
        return dialog;
    }

    @Test
    public void forgotPasswordSendsTheLinkToAKnownAddress() {
        Activity screen = screen();
        Dialog form = forgotPassword(screen, "ravi.kumar@retail.example");
        String sent = screen.getString(R.string.msg_password_link_sent);
        // Success shows a new dialog, distinct from the form, whose views contain the sent
        // message.
        await(() -> ShadowDialog.getLatestDialog() != form
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(sent));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownOrEmptyAddress() {
        Activity screen = screen();
        Dialog form = forgotPassword(screen, "");
        assertEquals(screen.getString(R.string.msg_enter_email), toast());
        // An empty address gives the toast and leaves the form open for another try.
        assertTrue(form.isShowing());

        ((EditText) form.findViewById(R.id.etEmailForgotPassword)).setText("nobody@retail.example");
        form.findViewById(R.id.btnSubmitForgotPassword).performClick();
        String invalid = screen.getString(R.string.msg_invalid_email);
        // An address the service does not know is refused only after its answer, so the toast is
        // awaited.
        awaitToast(invalid);
    }
}
