package com.mivovo.automate_retail.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    /**
     * Reassigned on every call, so these hold only the most recently used instance and carry no
     * state between calls. The write helpers are synchronized, so one thread's editor is never
     * swapped for another's between its put and its apply.
     */
    private static SharedPreferences pref, prefFCMID;
    private static SharedPreferences.Editor editor, editorFCMID;

    /**
     * Adds or Replaces a SharedPreference String value
     *
     * @param context Context
     * @param key     String
     * @param value   String
     */

    public static synchronized void addPref(Context context, String key, String value) {
        // With a null context the write is silently skipped.
        if (context != null) {
            pref = context.getSharedPreferences("AutomatePrefs", Context.MODE_PRIVATE);
            editor = pref.edit();
            editor.putString(key, value);
            // apply writes asynchronously, so it is faster than commit
            // If app is killed in this moment value are not being saved.
            editor.apply();
        }
    }

    /**
     * Adds or Replaces a SharedPreference Boolean value
     *
     * @param context Context
     * @param key     String
     * @param value   Boolean
     */

    public static synchronized void addPref(Context context, String key, Boolean value) {
        if (context != null) {
            pref = context.getSharedPreferences("AutomatePrefs", Context.MODE_PRIVATE);
            editor = pref.edit();
            // The Boolean is unboxed here, so a null value throws NullPointerException.
            editor.putBoolean(key, value);
            // apply writes asynchronously, so it is faster than commit
            // If app is killed in this moment value are not being saved.
            editor.apply();
        }
    }

    /**
     * Adds or Replaces a SharedPreference Integer value
     *
     * @param context Context
     * @param key     String
     * @param value   Integer
     */

    public static synchronized void addPref(Context context, String key, Integer value) {
        if (context != null) {
            pref = context.getSharedPreferences("AutomatePrefs", Context.MODE_PRIVATE);
            editor = pref.edit();
            // The Integer is unboxed here, so a null value throws NullPointerException.
            editor.putInt(key, value);
            // apply writes asynchronously, so it is faster than commit
            // If app is killed in this moment value are not being saved.
            editor.apply();
        }
    }


    /**
     * Adds or Replaces a SharedPreference FCMID value
     *
     * @param context Context
     * @param key     String
     * @param value   String FCMID
     */
    public static synchronized void addPrefFCMID(Context context, String key, String value) {
        if (context != null) {
            // Kept in a separate file, so removePref and clearAll never touch these values.
            prefFCMID = context.getSharedPreferences("AutomatePrefsFcmId", Context.MODE_PRIVATE);
            editorFCMID = prefFCMID.edit();
            editorFCMID.putString(key, value);
            editorFCMID.apply();
        }
    }

    /**
     * Returns String SharedPrefernce value when passed a key value
     *
     * @param key String
     * @return String
     */

    public static String getPref(Context context, String key) {
        // Returns "" both for a null context and for a missing key, so callers cannot tell the two
        // cases apart.
        String value = "";
        if (context != null) {
            pref = context.getSharedPreferences("AutomatePrefs", Context.MODE_PRIVATE);
            value = pref.getString(key, "");
        }

        return value;
    }

    /**
     * Returns Boolean SharedPrefernce value when passed a key value
     *
     * @param key String
     * @return Boolean
     */

    public static Boolean getPrefBoolean(Context context, String key) {
        // Returns false for a null context or a missing key. A key stored under another type makes
        // getBoolean throw ClassCastException.
        Boolean value = false;
        if (context != null) {
            pref = context.getSharedPreferences("AutomatePrefs", Context.MODE_PRIVATE);
            value = pref.getBoolean(key, false);
        }
        return value;
    }

    /**
     * Returns Integer SharedPrefernce value when passed a key value
     *
     * @param key String
     * @return Integer
     */

    public static Integer getPrefInt(Context context, String key) {
        // Returns 0 for a null context or a missing key, so a stored 0 looks the same as no value.
        Integer value = 0;
        if (context != null) {
            pref = context.getSharedPreferences("AutomatePrefs", Context.MODE_PRIVATE);
            value = pref.getInt(key, 0);
        }
        return value;
    }


    /**
     * Returns String FCMID SharedPreference value when passed a key value
     *
     * @param key String
     * @return String
     */
    public static String getPrefFCMID(Context context, String key) {
        String value = "";

        if (context != null) {
            prefFCMID = context.getSharedPreferences("AutomatePrefsFcmId", Context.MODE_PRIVATE);
            value = prefFCMID.getString(key, "");
        }
        return value;
    }

    /**
     * Removes the perticular SharedPreference value when passed a key
     *
     * @param key String
     */
    public static synchronized void removePref(Context context, String key) {
        if (context != null) {
            pref = context.getSharedPreferences("AutomatePrefs", Context.MODE_PRIVATE);
            editor = pref.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * Removes all the SharedPreference values
     */
    public static synchronized void clearAll(Context context) {
        if (context != null) {
            pref = context.getSharedPreferences("AutomatePrefs", Context.MODE_PRIVATE);
            editor = pref.edit();
            // Clears only AutomatePrefs. Values in AutomatePrefsFcmId survive.
            editor.clear();
            editor.apply();
        }
    }
}
