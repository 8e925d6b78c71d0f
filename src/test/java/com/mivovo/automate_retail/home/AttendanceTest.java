/*
 * Drives the home's attendance switch for FIS201, standing in for the camera and the GPS. Check-in
 * runs switch, then a camera intent for a result, then a small JPEG written to the file that
 * intent names, then RESULT_OK, then repeated GPS fixes until the check-in time appears in
 * preferences. Check-out runs switch, then confirmation, then fix. The fields gps, homeScreen and
 * home are set again before every test. home is replaced whenever a test reloads the screen, and
 * attendanceSwitch always reads from the current home.
 */
package com.mivovo.automate_retail.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.SwitchCompat;

import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.activities.NoConnectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

/** Check in and check out from the home's attendance switch, with the camera and the GPS played as a device would. */
public class AttendanceTest extends HomeHarness {

    private ShadowLocationManager gps;
    private ActivityController<HomeLeadingPageActivity> homeScreen;
    private HomeLeadingPageActivity home;

    @Before
    public void fisHomeWithGpsOn() {
        // Both providers are enabled so location requests have a source. One test later turns GPS
        // off to cover the settings prompt.
        gps = shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        logIn("FIS201", "field201");
        homeScreen = home();
        home = homeScreen.get();
    }

    @Test
    public void checkInTakesASelfieAndAFixAndShowsTheTime() throws IOException {
        checkIn();
        assertEquals("Checked in successfully", toast());
        assertTrue(attendanceSwitch().isChecked());
        // The attendance label joins today's date and the check-in time stored in preferences.
        assertEquals(day(0) + ", " + pref(Constants.SP_KEY_CHECKIN), text(home, R.id.tvAttendaneInOut));

        String checkedIn = pref(Constants.SP_KEY_CHECKIN);
        // Building a fresh home must keep the stored time and show the switch on, so the check-in
        // state is read back from preferences and not from the old activity.
        home = home().get();
        assertEquals(checkedIn, pref(Constants.SP_KEY_CHECKIN));
        assertTrue(attendanceSwitch().isChecked());
    }

    @Test
    public void checkOutAfterConfirmingThenOffersAZeroSale() throws IOException {
        checkIn();
        attendanceSwitch().performClick();
        // Cancelling the check-out confirmation leaves the switch on.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(attendanceSwitch().isChecked());

        // Offline: after the fix No connection opens, the location box is closed and the zero sale offered; back on the home, still checked in.
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The network is dropped, and previously started activities are cleared so that the peek
        // below sees only what this check-out starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        attendanceSwitch().performClick();
        confirm();
        // The fix is sent until some activity is started. Offline, that activity is the
        // no-connection screen, and no check-out time is stored.
        fixAtTheBranch(() -> shadowOf(home).peekNextStartedActivity() != null);
        started(home, NoConnectionActivity.class);
        assertFalse("the location box is closed", progressShowing());
        answer(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Pausing and resuming the home with the network back must still show the user as checked
        // in.
        homeScreen.pause().resume();
        assertTrue(attendanceSwitch().isChecked());

        attendanceSwitch().performClick();
        confirm();
        // Online, the fix is sent until a check-out time is stored.
        fixAtTheBranch(() -> !pref(Constants.SP_KEY_CHECKOUT).isEmpty());
        assertEquals("Checked out", text(home, R.id.tvAttendaneInOut));
        assertFalse(attendanceSwitch().isChecked());
        // The second confirm accepts the zero-sale offer that follows a check-out.
        confirm();
        awaitToast("Zero sale reported");

        // A second check-in on the same day is refused with a toast, and the switch stays off.
        attendanceSwitch().performClick();
        assertEquals("Already checked out for today!", toast());
        assertFalse(attendanceSwitch().isChecked());
    }

    @Test
    public void withoutGpsOrAPhotoTheSwitchGoesBackOff() {
        // With GPS off, the switch reverts at once. No camera is started, and a GPS settings
        // dialog is shown instead.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        attendanceSwitch().performClick();
        assertFalse(attendanceSwitch().isChecked());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertEquals("GPS settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        attendanceSwitch().performClick();
        // A cancelled camera result turns the switch back off and stores no check-in, leaving an
        // empty string.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(attendanceSwitch().isChecked());
        assertEquals("", pref(Constants.SP_KEY_CHECKIN));
    }

    /** Switch on; the camera writes a selfie where the app asked; then the GPS fix. */
    private void checkIn() throws IOException {
        attendanceSwitch().performClick();
        IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The file behind the uri: the provider's "automate_photos" root is the app's Automate folder.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("automate_photos", photo.getPathSegments().get(0));
        // The URI path is mapped onto the Automate folder under the external files directory. For
        // example, "/automate_photos/x.jpg" loses "/automate_photos" and becomes the file
        // Automate/x.jpg.
        File file = new File(context().getExternalFilesDir(null), "Automate" + photo.getPath().substring("/automate_photos".length()));
        try (OutputStream out = new FileOutputStream(file)) {
            // Any decodable image serves, so an 8 by 8 bitmap is compressed as JPEG at quality 90.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        fixAtTheBranch(() -> !pref(Constants.SP_KEY_CHECKIN).isEmpty());
        // Once the selfie is sent, the app deletes its file.
        assertFalse("the sent selfie is removed", file.exists());
    }

    /** The device reports its place at the branch until the condition holds. */
    private void fixAtTheBranch(BooleanSupplier condition) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        // An accuracy of 5 m and the current wall-clock and elapsed-realtime stamps give the fix a
        // present timestamp.
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Each evaluation of the condition delivers the fix again first, so a listener that
        // registers after the first evaluation still receives one.
        await(() -> {
            gps.simulateLocation(here);
            return condition.getAsBoolean();
        });
    }

    private SwitchCompat attendanceSwitch() {
        return home.findViewById(R.id.switchCompatAttendanceLogin);
    }
}
