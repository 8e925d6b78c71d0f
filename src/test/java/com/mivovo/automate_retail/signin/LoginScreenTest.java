package com.mivovo.automate_retail.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.activities.LoginScreenActivity;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginScreenTest extends AppHarness {

    private Activity screen() {
        return Robolectric.buildActivity(LoginScreenActivity.class).setup().get();
    }

    private static void type(Activity screen, String userId, String password) {
        ((EditText) screen.findViewById(R.id.etLoginUserId)).setText(userId);
        ((EditText) screen.findViewById(R.id.etLoginPassword)).setText(password);
        screen.findViewById(R.id.btnLoginLogin).performClick();
    }

    private static String storedLogIn() {
        return SharedPreferencesHelper.getPref(context(), Constants.SP_KEY_LOGIN);
    }

    @Test
    public void logInStoresTheAnswerAndOpensTheHome() {
        Activity screen = screen();
        type(screen, "FIS201", "field201");
        await(() -> !storedLogIn().isEmpty());

        assertTrue(storedLogIn().contains("\"EmployeeName\":\"Ravi Kumar\""));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeLeadingPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInRefusesAWrongPasswordAndEmptyFields() {
        Activity screen = screen();
        type(screen, "FIS201", "wrong");
        await(() -> "Invalid user id or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", storedLogIn());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        type(screen, "", "field201");
        assertEquals(screen.getString(R.string.msg_enter_username), ShadowToast.getTextOfLatestToast());
        type(screen, "FIS201", "");
        assertEquals(screen.getString(R.string.msg_enter_password), ShadowToast.getTextOfLatestToast());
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

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void forgotPasswordSendsTheLinkToAKnownAddress() {
        Activity screen = screen();
        Dialog form = forgotPassword(screen, "ravi.kumar@retail.example");
        String sent = screen.getString(R.string.msg_password_link_sent);
        await(() -> ShadowDialog.getLatestDialog() != form
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sent));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownOrEmptyAddress() {
        Activity screen = screen();
        Dialog form = forgotPassword(screen, "");
        assertEquals(screen.getString(R.string.msg_enter_email), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());

        ((EditText) form.findViewById(R.id.etEmailForgotPassword)).setText("nobody@retail.example");
        form.findViewById(R.id.btnSubmitForgotPassword).performClick();
        String invalid = screen.getString(R.string.msg_invalid_email);
        await(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
    }
}
