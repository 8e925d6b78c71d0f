package com.mivovo.automate_retail.util;

import android.text.TextUtils;
import android.util.Log;

import com.mivovo.automate_retail.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text in the app's patterns (Constants' date formats). Locale.US keeps month and
 * day names in English, the form the web service sends and expects.
 */
public class DateTimeUtils {

    /**
     * Now, in the given pattern, e.g. "dd MMM yyyy" gives "05 Mar 2024".
     */
    public static String getCurrentDateTime(String format) {
        return getDateTime(format, new Date());
    }

    /**
     * date in the given pattern.
     */
    public static String getDateTime(String format, Date date) {
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    /**
     * Reformats a date given as text in Constants.DATE_FORMAT ("dd MMM yyyy", the web service's
     * form) into the given pattern, e.g. ("EEE", "05 Mar 2024") gives "Tue". Text that does not
     * parse is returned unchanged.
     */
    public static String getDateTime(String format, String date) {
        Date parsed = getDateTimeFromString(Constants.DATE_FORMAT, date);
        return parsed == null ? date : getDateTime(format, parsed);
    }

    /**
     * Parses date text in the given pattern; null when the text is empty or does not parse.
     */
    public static Date getDateTimeFromString(String format, String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.US).parse(date.trim());
        } catch (ParseException e) {
            Log.e(Constants.TAG, "Unparsable date: " + date);
            return null;
        }
    }

    /**
     * Today moved by days (negative for the past), in Constants.DATE_FORMAT; -1 gives yesterday.
     */
    public static String getDateOffset(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return getDateTime(Constants.DATE_FORMAT, calendar.getTime());
    }

    /**
     * Number of days in the month of date (text in the given pattern), e.g. ("MMM yyyy",
     * "Feb 2024") gives 29. Falls back to the current month when the text does not parse.
     */
    public static int getMonthMaxDays(String format, String date) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = getDateTimeFromString(format, date);
        if (parsed != null) {
            calendar.setTime(parsed);
        }
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
