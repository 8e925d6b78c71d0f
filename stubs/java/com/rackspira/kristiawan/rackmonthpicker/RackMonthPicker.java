// Stand-in for RackMonthPicker: a dialog with two NumberPickers, month then year; OK calls the
// DateMonthDialogListener, Cancel the OnCancelMonthDialogListener. Only the members this app calls.
package com.rackspira.kristiawan.rackmonthpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.rackspira.kristiawan.rackmonthpicker.listener.DateMonthDialogListener;
import com.rackspira.kristiawan.rackmonthpicker.listener.OnCancelMonthDialogListener;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RackMonthPicker {

    private static final int YEARS_AROUND = 50;

    private final Context context;
    private Locale locale = Locale.getDefault();
    private int colorTheme;
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH);
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private DateMonthDialogListener dateMonthListener;
    private OnCancelMonthDialogListener cancelListener;
    private AlertDialog dialog;

    public RackMonthPicker(Context context) {
        this.context = context;
    }

    /** The locale of the month names in the picker (the label is always in English). */
    public RackMonthPicker setLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    /** A colour resource id, used for the dialog's buttons. */
    public RackMonthPicker setColorTheme(int colorRes) {
        colorTheme = colorRes;
        return this;
    }

    /** The month shown first, 0 (January) to 11, as Calendar.MONTH gives it. */
    public RackMonthPicker setSelectedMonth(int month) {
        selectedMonth = month;
        return this;
    }

    public RackMonthPicker setSelectedYear(int year) {
        selectedYear = year;
        return this;
    }

    public RackMonthPicker setPositiveButton(DateMonthDialogListener listener) {
        dateMonthListener = listener;
        return this;
    }

    public RackMonthPicker setNegativeButton(OnCancelMonthDialogListener listener) {
        cancelListener = listener;
        return this;
    }

    public void show() {
        final NumberPicker monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(Arrays.copyOf(DateFormatSymbols.getInstance(locale).getShortMonths(), 12));
        monthPicker.setValue(selectedMonth);

        final NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(selectedYear - YEARS_AROUND);
        yearPicker.setMaxValue(selectedYear + YEARS_AROUND);
        yearPicker.setValue(selectedYear);
        yearPicker.setWrapSelectorWheel(false);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(monthPicker);
        pickers.addView(yearPicker);

        dialog = new AlertDialog.Builder(context)
                .setView(pickers)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (dateMonthListener != null) {
                            pick(monthPicker.getValue(), yearPicker.getValue());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (cancelListener != null) {
                            cancelListener.onCancel(dialog);
                        }
                    }
                })
                .create();
        dialog.show();
        if (colorTheme != 0) {
            int color = ContextCompat.getColor(context, colorTheme);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        }
    }

    private void pick(int month, int year) {
        Calendar first = new GregorianCalendar(year, month, 1);
        // English month abbreviations, the form the app's month fields are parsed in.
        String label = new SimpleDateFormat("MMM yyyy", Locale.US).format(first.getTime());
        dateMonthListener.onDateMonth(month + 1, 1, first.getActualMaximum(Calendar.DAY_OF_MONTH), year, label);
    }
}
