package com.mivovo.automate_retail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.activities.LoginScreenActivity;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import webservice.WebService;

/**
 * Runs each test against a fresh web service replacement on 127.0.0.1, reached through the JVM's
 * https proxy setting, and lets the tests wait for Volley's answers on the main looper. Below: the
 * steps the screens' tests share, played as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    @Before
    public void startService() throws Exception {
        WebService.start(0);
        WebService.reset();
        // The person's part: the permissions a device would have been granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // A fresh process: the app's static flags, and FileProvider's folders (cached per authority, and each test has new ones).
        Constants.isTimerRunning = false;
        Constants.ASK_FOR_CHECKIN = true;
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A request still in flight leaves its progress dialog to the next test: UserInterfaceUtils keeps it. */
    @After
    public void closeProgress() {
        UserInterfaceUtils.getInstance().dismissProgress();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper a little further, with the layout passes views asked for (lists bind their rows there). */
    protected static void layOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Like await, with layout passes. */
    protected static void awaitLaidOut(BooleanSupplier condition) {
        await(() -> {
            layOut();
            return condition.getAsBoolean();
        });
    }

    /** Waits for the answer to the request just sent: its progress dialog closes when it arrives. */
    protected static void awaitAnswer() {
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        await(() -> !progress.isShowing());
    }

    /** Whether a progress box (the loading or the location box) is still up. */
    protected static boolean progressShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof ProgressDialog && shown.isShowing());
    }

    /**
     * Signs in through the login screen, as a user would, and waits for the stored answer (a login
     * stored before is dropped first, so that the wait is for this one).
     */
    protected static void logIn(String userId, String password) {
        SharedPreferencesHelper.removePref(context(), Constants.SP_KEY_LOGIN);
        submitLogIn(Robolectric.buildActivity(LoginScreenActivity.class).setup().get(), userId, password);
        await(() -> !pref(Constants.SP_KEY_LOGIN).isEmpty());
    }

    /** Types the user id and password into the login screen and taps login. */
    protected static void submitLogIn(Activity login, String userId, String password) {
        type(login, R.id.etLoginUserId, userId);
        type(login, R.id.etLoginPassword, password);
        login.findViewById(R.id.btnLoginLogin).performClick();
    }

    /** The signed-in user's home screen, started afresh, once its figures (FIS or manager) are in. */
    protected static ActivityController<HomeLeadingPageActivity> home() {
        SharedPreferencesHelper.removePref(context(), Constants.SP_HOMEPAGE_DETAILS_FIS);
        SharedPreferencesHelper.removePref(context(), Constants.SP_HOMEPAGE_DETAILS_MGR);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<HomeLeadingPageActivity> home = Robolectric.buildActivity(HomeLeadingPageActivity.class).setup();
        await(() -> !pref(Constants.SP_HOMEPAGE_DETAILS_FIS).isEmpty() || !pref(Constants.SP_HOMEPAGE_DETAILS_MGR).isEmpty());
        return home;
    }

    protected static String pref(String key) {
        return SharedPreferencesHelper.getPref(context(), key);
    }

    /** A POST of the signed-in user through the app's web service caller, as its screens send it; waits for its SUCCESS. */
    protected static void send(BiConsumer<WebServiceCaller, HashMap<String, Object>> request, Object... keysAndValues) {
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

    /** The signed-in field user checks in today at the time and place given, as the home's attendance switch sends it. */
    protected static void checkIn(int empId, String time, String latitude, String longitude) {
        send((caller, params) -> caller.sendAttendanceJsonRequest("in", params), "UserId", empId, "AttendanceDate", day(0),
                "AttendanceTime", time, "AttendanceType", "IN", "UserLat", latitude, "UserLong", longitude, "ImageStr", "");
    }

    /** Opens the screen and waits until its list shows rows. */
    protected static Activity openList(Class<? extends Activity> type, int listId) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        ViewGroup list = screen.findViewById(listId);
        awaitLaidOut(() -> list.getChildCount() > 0);
        return screen;
    }

    /** Taps the view and builds the screen it starts, which must be of the given class. */
    protected static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** The next screen the given one started, which must be of the given class. */
    protected static Intent started(Activity screen, Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull("not started: " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a button of the latest dialog. */
    protected static void answer(int button) {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the confirmation dialog with yes. */
    protected static void confirm() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks the value from the field's dropdown once the service has filled it, as a user would. */
    protected static void pick(AutoCompleteTextView field, String value) {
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

    /** Taps the date field and picks the day (today moved by offset days) in the date picker it opens. */
    protected static void pickDate(Activity screen, int fieldId, int offset) {
        screen.findViewById(fieldId).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Today moved by offset days, in the app's form "dd MMM yyyy". */
    protected static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(day.getTime());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** The text of the view with the id in the screen (an Activity) or under a view. */
    protected static String text(Object in, int id) {
        View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The visible texts under a view, in order. */
    protected static List<String> texts(View view) {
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

    /** The visible texts under a view, one a line. */
    protected static String shown(View view) {
        return String.join("\n", texts(view));
    }

    /** The list's row that shows a text containing the given one. */
    protected static View row(View list, String text) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            if (shown(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " is not in the list: " + shown(list));
    }

    /** The handler the fragment gave its web service caller (its mResultCallback): where an answer or a failure lands. */
    protected static IVolleyResult answers(android.support.v4.app.Fragment fragment) throws ReflectiveOperationException {
        Field field = fragment.getClass().getDeclaredField("mResultCallback");
        field.setAccessible(true);
        return (IVolleyResult) field.get(fragment);
    }
}
