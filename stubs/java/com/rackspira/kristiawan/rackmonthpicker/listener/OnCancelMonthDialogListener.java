// Stand-in for RackMonthPicker's OnCancelMonthDialogListener: told when the picker's Cancel is
// pressed; only the members this app uses.
package com.rackspira.kristiawan.rackmonthpicker.listener;

import android.support.v7.app.AlertDialog;

public interface OnCancelMonthDialogListener {
    void onCancel(AlertDialog dialog);
}
