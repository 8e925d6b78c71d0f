package com.mivovo.automate_retail.other;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application: holds the one Volley request queue, the analytics instance and whether the
 * home screen is in the foreground.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private static boolean screenVisible;

    private RequestQueue mRequestQueue;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * The app's request queue, created on first use.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * The analytics instance, created on first use.
     */
    public synchronized FirebaseAnalytics analytics() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }

    public static boolean isScreenVisible() {
        return screenVisible;
    }

    public static void activityResumed() {
        screenVisible = true;
    }

    public static void activityPaused() {
        screenVisible = false;
    }
}
