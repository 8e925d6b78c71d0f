package com.mivovo.automate_retail.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/** The home screen's tests: a fresh process's flags, the home once its figures are in, and what the field sends. */
abstract class HomeHarness extends AppHarness {

    @Before
    public void freshProcess() throws ReflectiveOperationException {
        Constants.isTimerRunning = false;
        Constants.ASK_FOR_CHECKIN = true;
        // FileProvider keeps its folders per authority, and each test has new ones.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Signs in through the login screen; the stored login is dropped first, so that the wait is for this one. */
    static void signIn(String userId, String password) {
        SharedPreferencesHelper.removePref(context(), Constants.SP_KEY_LOGIN);
        logIn(userId, password);
    }

    static String pref(String key) {
        return SharedPreferencesHelper.getPref(context(), key);
    }

    static String day(int offset) {
        return DateTimeUtils.getDateOffset(offset);
    }

    /** The signed-in user's home screen, started afresh, once the home figures (stored under answerKey) are in. */
    static ActivityController<HomeLeadingPageActivity> home(String answerKey) {
        SharedPreferencesHelper.removePref(context(), answerKey);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<HomeLeadingPageActivity> home = Robolectric.buildActivity(HomeLeadingPageActivity.class).setup();
        await(() -> !pref(answerKey).isEmpty());
        return home;
    }

    /** A POST of the signed-in user through the app's web service caller; waits for its SUCCESS. */
    static void send(BiConsumer<WebServiceCaller, HashMap<String, Object>> request, Object... keysAndValues) {
        HashMap<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        params.put("authToken", new Gson().fromJson(pref(Constants.SP_KEY_LOGIN), LogInResponse.class).getResponse().getData().getAccessToken());
        String[] answer = {null};
        request.accept(new WebServiceCaller(new IVolleyResult() {
            @Override
            public void notifyResponse(String type, String response) {
                answer[0] = response;
            }

            @Override
            public void notifyError(String type, VolleyError error) {
                answer[0] = String.valueOf(error);
            }
        }, context()), params);
        await(() -> answer[0] != null);
        assertTrue(answer[0], answer[0].contains("SUCCESS"));
    }

    /** Ravi (FIS201) checks in today and sells one 43" TV (32000) on the given day. */
    static void fieldDay(String saleDate) {
        signIn("FIS201", "field201");
        send((caller, params) -> caller.sendAttendanceJsonRequest("in", params), "UserId", 201, "AttendanceDate", day(0),
                "AttendanceTime", "09:30 AM", "AttendanceType", "IN", "UserLat", "18.5204", "UserLong", "73.8567", "ImageStr", "");
        send((caller, params) -> caller.sendReportSalesJsonRequest("sale", params), "UserId", 201, "ProductId", 2, "Quantity", 1,
                "Amount", "32000", "SaleDate", saleDate, "InvoiceNo", "INV-1");
    }

    /** Taps a button of the latest yes/no dialog. */
    static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static final int YES = DialogInterface.BUTTON_POSITIVE;
    static final int NO = DialogInterface.BUTTON_NEGATIVE;

    static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The next activity the screen started, which must be of the class. */
    static Intent started(Activity screen, Class<?> type) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
