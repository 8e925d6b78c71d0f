/*
 * Base for fragments that reload their data once after a connection failure, driven by a boolean
 * "RCF" flag in shared preferences.
 */
package com.mivovo.automate_retail.fragments;

import android.support.v4.app.Fragment;

import com.mivovo.automate_retail.util.SharedPreferencesHelper;

public abstract class BaseFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();

        if (SharedPreferencesHelper.getPrefBoolean(getActivity(), "RCF")) {
            reloadOnConnectionFailure();
            // The flag is reset right after the reload, so one failure triggers exactly one reload
            // on the next resume.
            SharedPreferencesHelper.addPref(getActivity(), "RCF", false);
        }
    }

    protected abstract void reloadOnConnectionFailure();
}
