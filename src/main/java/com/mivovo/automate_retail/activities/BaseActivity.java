/*
 * Base for activities that must repeat a request after a failed connection: onResume checks the
 * "RCF" preference flag and, when it is set, calls the subclass reload once.
 */
package com.mivovo.automate_retail.activities;

import android.support.v7.app.AppCompatActivity;

import com.mivovo.automate_retail.util.SharedPreferencesHelper;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPreferencesHelper.getPrefBoolean(getApplicationContext(), "RCF")) {
            reloadOnConnectionFailure();
            // Clearing the flag after reloading keeps later resumes from reloading again.
            SharedPreferencesHelper.addPref(getApplicationContext(), "RCF", false);
        }
    }

    //reload methods after connection failure
    public abstract void reloadOnConnectionFailure();
}
