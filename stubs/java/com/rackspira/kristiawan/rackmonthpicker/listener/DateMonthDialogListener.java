// Stand-in for RackMonthPicker's DateMonthDialogListener: told the month picked on OK; only the
// members this app uses.
package com.rackspira.kristiawan.rackmonthpicker.listener;

public interface DateMonthDialogListener {
    /**
     * month is 1 (January) to 12; startDate is 1 and endDate the month's last day; monthLabel is
     * the month as "MMM yyyy" with English month abbreviations (Locale.US), e.g. "Mar 2024".
     */
    void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel);
}
