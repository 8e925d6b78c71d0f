package com.mivovo.automate_retail.util;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Callback type; eventId tells the implementer which dialog createCustomDialog has shown.
 */
public interface IUserInterface {
    /**
     * Called with the shown dialog, its view and the event id passed to createCustomDialog
     * @param alertDialog AlertDialog
     * @param view View
     * @param eventId Integer
     */
    void onDialogShown(final AlertDialog alertDialog, View view, final int eventId);
}
