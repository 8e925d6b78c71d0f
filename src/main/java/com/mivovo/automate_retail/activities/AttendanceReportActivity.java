/*
 * Shows the user's attendance for one month at a time, both as coloured dots on a calendar and as
 * a list. counter holds the month offset sent to the server; paging the calendar moves it and
 * fetches that month again. Each successful reply replaces the list data, recolours the calendar
 * through applyDayDecorators and refreshes the adapter. reloadOnConnectionFailure repeats the
 * request for the month currently shown.
 */
package com.mivovo.automate_retail.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.adapter.AttendanceAdapter;
import com.mivovo.automate_retail.other.EventDecorator;
import com.mivovo.automate_retail.pojo.AttendanceReportPojo;
import com.mivovo.automate_retail.pojo.gson.GetUserMonthlyInOutAttendance.GetUserMonthlyInOutAttendanceData;
import com.mivovo.automate_retail.pojo.gson.GetUserMonthlyInOutAttendance.GetUserMonthlyInOutAttendanceResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AttendanceReportActivity extends BaseActivity {
    private MaterialCalendarView calenderViewAttReport;
    private RecyclerView recyclerviewAttendanceReport;
    private Date currentDate;
    private IVolleyResult mResultCallback = null;
    private WebServiceCaller mWebService;
    private String API_GetUserMonthlyInOutAttendance = "GetUserMonthlyInOutAttendance";
    /**
     * Month offset from the month shown at start: 0 is that month, and paging back twice gives -2.
     */
    private int counter = 0;
    List<CalendarDay> presentDays;
    List<CalendarDay> absentDays;
    List<CalendarDay> halfDays;
    AttendanceAdapter attAdapter;
    List<AttendanceReportPojo> attendanceMonthly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_report);
        initializer();
        mWebService.getGetUserMonthlyInOutAttendanceJsonRequest(API_GetUserMonthlyInOutAttendance, counter);
    }

    @Override
    public void reloadOnConnectionFailure() {
        mWebService.getGetUserMonthlyInOutAttendanceJsonRequest(API_GetUserMonthlyInOutAttendance, counter);
    }

    private void initializer() {
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);
        calenderViewAttReport = findViewById(R.id.calenderViewAttReport);
        calenderViewAttReport.setDateTextAppearance(R.style.DateTextAppearance);
        calenderViewAttReport.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        // The maximum date is now, so the calendar cannot page past the current month and counter
        // stays at 0 or below.
        calenderViewAttReport.state().edit()
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setMaximumDate(new Date(System.currentTimeMillis()))
                .commit();
        // Remembers the displayed month so the listener can tell whether the next page went
        // backward or forward.
        currentDate = calenderViewAttReport.getCurrentDate().getCalendar().getTime();
        calenderViewAttReport.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                Date selectedDate = date.getCalendar().getTime();
                // The direction comes from comparing the new month with the previous one; each
                // page moves counter by one step, then the month is requested.
                if (selectedDate.before(currentDate)) {
                    counter--;
                } else {
                    counter++;
                }
                currentDate = selectedDate;
                mWebService.getGetUserMonthlyInOutAttendanceJsonRequest(API_GetUserMonthlyInOutAttendance, counter);
            }
        });

        recyclerviewAttendanceReport = findViewById(R.id.recyclerviewAttendanceReport);
        recyclerviewAttendanceReport.setNestedScrollingEnabled(false);

        attendanceMonthly = new ArrayList<>();
        attAdapter = new AttendanceAdapter(this, attendanceMonthly);
        recyclerviewAttendanceReport.setAdapter(attAdapter);
    }

    /**
     * Returns "A" when both in and out times are "NA", "H" when an in time exists and the half-day
     * status is "HD", "P" for any other day with an in time, and "" when only the in time is "NA".
     * For example, an in time with out "NA" and a null half-day status gives "P", as
     * TextUtils.equals tolerates null.
     */
    public static String getStatusOfDay(AttendanceReportPojo attendance) {
        return attendance.getAttendanceInTime().equalsIgnoreCase("NA") && attendance.getAttendanceOutTime().equalsIgnoreCase("NA")
                ? "A" : !attendance.getAttendanceInTime().equalsIgnoreCase("NA") && TextUtils.equals("HD", attendance.getHalfDayStatus())
                ? "H" : !attendance.getAttendanceInTime().equalsIgnoreCase("NA")
                ? "P" : "";
    }

    private void applyDayDecorators() {
        // The lists are rebuilt on every call, so each reply gets fresh present, absent and
        // half-day sets.
        presentDays = new ArrayList<>();
        absentDays = new ArrayList<>();
        halfDays = new ArrayList<>();
        // Dates are parsed with the pattern "dd MMM yyyy"; a day whose status is "" gets no dot at
        // all.
        for (AttendanceReportPojo att : attendanceMonthly) {
            if (getStatusOfDay(att).equals("P")) {
                presentDays.add(CalendarDay.from(DateTimeUtils.getDateTimeFromString("dd MMM yyyy", att.getAttendanceDate())));
            } else if (getStatusOfDay(att).equals("A")) {
                absentDays.add(CalendarDay.from(DateTimeUtils.getDateTimeFromString("dd MMM yyyy", att.getAttendanceDate())));
            }
            if (getStatusOfDay(att).equals("H")) {
                halfDays.add(CalendarDay.from(DateTimeUtils.getDateTimeFromString("dd MMM yyyy", att.getAttendanceDate())));
            }
        }
        // Each status gets its own decorator holding that status's colour and its days.
        EventDecorator presentDec = new EventDecorator(this, ContextCompat.getColor(this, R.color.present), presentDays);
        EventDecorator absentDec = new EventDecorator(this, ContextCompat.getColor(this, R.color.absent), absentDays);
        EventDecorator halfDec = new EventDecorator(this, ContextCompat.getColor(this, R.color.half_day), halfDays);
        // The previous month's dots go first, so each reply shows only its own.
        calenderViewAttReport.removeDecorators();
        calenderViewAttReport.addDecorators(presentDec, absentDec, halfDec);
        // Forces the calendar to redraw with the new decorators.
        calenderViewAttReport.invalidateDecorators();
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                if (apiName.equals(API_GetUserMonthlyInOutAttendance)) {
                    Gson gson = new GsonBuilder().create();
                    GetUserMonthlyInOutAttendanceResponse userInOutAttendanceResponse = gson.fromJson(response, GetUserMonthlyInOutAttendanceResponse.class);
                    if (userInOutAttendanceResponse.getResponse().getType().equals("SUCCESS")) {
                        attAdapter.clearData();
                        // The server list is reversed in place before rows are built, so the list
                        // shows the days in the opposite order to the reply.
                        Collections.reverse(userInOutAttendanceResponse.getResponse().getData());
                        for (GetUserMonthlyInOutAttendanceData attendanceData : userInOutAttendanceResponse.getResponse().getData()) {
                            AttendanceReportPojo attendanceReportPojo = new AttendanceReportPojo(attendanceData.getAttendanceDate(), attendanceData.getInAttendanceTime(),
                                    attendanceData.getOutAttendanceTime(), attendanceData.getIsHalfDay());
                            attendanceMonthly.add(attendanceReportPojo);
                        }
                        // Decorators are built from attendanceMonthly, so they must follow the
                        // loop that fills it and come before the adapter update.
                        applyDayDecorators();
                        attAdapter.updateAdapter(attendanceMonthly);
                    }
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // Any failed request only shows a generic error; the month shown keeps its old
                // data.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
                if (apiName.equals(API_GetUserMonthlyInOutAttendance)) {

                }
            }
        };
    }
}
