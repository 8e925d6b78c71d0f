package com.mivovo.automate_retail.util;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Callback type; buttonPressed tells the implementer which dialog button triggered the call.
 */
public interface IUserInterface {
    /**
     * Called with the shown dialog, its view and the pressed button
     * @param alertDialog AlertDialog
     * @param view View
     * @param buttonPressed Integer
     */
    void onDialogShown(final AlertDialog alertDialog, View view, final int buttonPressed);
}
