package com.mivovo.automate_retail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.activities.LoginScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (see README): the web service replacement on 127.0.0.1, the launcher screen under
 * Robolectric, and a PNG of the screen under target/. With -Duser=ID -Dpassword=PW it signs in as that
 * user and shows the home screen instead. Not a test: surefire runs it only when named.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppHarness {

    @Test
    public void start() throws Exception {
        String user = System.getProperty("user", "");
        Activity screen;
        String file;
        if (user.isEmpty()) {
            screen = Robolectric.buildActivity(LoginScreenActivity.class).setup().get();
            file = "target/screen-login.png";
        } else {
            logIn(user, System.getProperty("password", ""));
            screen = Robolectric.buildActivity(HomeLeadingPageActivity.class).setup().get();
            file = "target/screen-home-" + user + ".png";
            long settle = System.currentTimeMillis() + 3000;
            await(() -> System.currentTimeMillis() > settle);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file);
    }
}
