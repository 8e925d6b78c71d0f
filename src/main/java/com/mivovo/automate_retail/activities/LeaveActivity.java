/*
 * Runs the leave screen: the user picks a start and end date, sees how many days that covers, and
 * submits a leave request; the screen also shows the leave balance and recent requests. Both date
 * pickers write into selectedFromDate and selectedToDate, and setLeaveCount then updates
 * numberOfDays, which later becomes the Days value sent with the request. Server replies arrive in
 * one IVolleyResult, which branches on the API name. A successful submission clears the form and
 * fetches the list again, so the new request appears.
 */
package com.mivovo.automate_retail.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.pojo.RecentLeavePojo;
import com.mivovo.automate_retail.pojo.gson.GetMyLeaveRequests.GetMyLeaveRequestsResponse;
import com.mivovo.automate_retail.pojo.gson.GetMyLeaveRequests.LastAppliedLeaves;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LeaveActivity extends BaseActivity implements View.OnClickListener {
  RelativeLayout noOfLeavesLayout;
  TextInputLayout tilFromDate, tilToDate;
  private WebServiceCaller mWebService;
  private String strLeaveDaysCount;
  private EditText tvFromDateLeave, tvToDateLeave;
  private TextView pendingLeaves, tvLeaveDaysCount;
  private TextView tvRecentLeaves;
  private Button btnApplyLeaveLeave;
  private String selectedFromDate = "", selectedToDate = "";
  private String todaysDate = "";
  private RecyclerView recyclerView;
  private SuperRecyclerAdapter<RecentLeavePojo> adapter;
  private IVolleyResult mResultCallback = null;
  /**
   * These names are passed with each request, and the callback compares against the same strings
   * to tell the two responses apart.
   */
  private String API_LogLeaveRequest = "LogLeaveRequest", API_GetMyLeaveRequests = "GetMyLeaveRequests";
  private TextView viewAttendance;
  /**
   * Holds the whole-day difference from the last setLeaveCount call and is -1 until both dates
   * parse. A successful submit does not reset it, so it keeps its last value until both dates are
   * picked again.
   */
  int numberOfDays = -1;

  /**
   * Both date fields share this one watcher. Once a date is filled in, it clears the error that
   * validation set on that field's layout.
   */
  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      // The watcher does not know which field fired, so it compares hash codes against each
      // field's current text to choose which layout's error to clear.
      if (tvFromDateLeave.getText().hashCode() == editable.hashCode()) {
        UserInterfaceUtils.removeError(tilFromDate);
      } else if (tvToDateLeave.getText().hashCode() == editable.hashCode()) {
        UserInterfaceUtils.removeError(tilToDate);
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_leave);
    initializer();
    // Loads the leave balance and recent requests as soon as the screen is built.
    mWebService.getMyLeaveRequestsJsonRequest(API_GetMyLeaveRequests);
  }

  /**
   * Repeats the initial fetch when BaseActivity reports that the connection is back.
   */
  @Override
  public void reloadOnConnectionFailure() {
    mWebService.getMyLeaveRequestsJsonRequest(API_GetMyLeaveRequests);
  }

  private void initializer() {
    // Must run before the WebServiceCaller is built, because the constructor receives
    // mResultCallback and would otherwise get null.
    initVolleyCallback();
    mWebService = new WebServiceCaller(mResultCallback, this);

    tvFromDateLeave = findViewById(R.id.tvFromDateLeave);
    tvFromDateLeave.setOnClickListener(this);
    // With no key listener the field cannot be typed into, so its text only ever comes from the
    // date picker that a click opens.
    tvFromDateLeave.setKeyListener(null);

    tvToDateLeave = findViewById(R.id.tvToDateLeave);
    tvToDateLeave.setKeyListener(null);
    tvToDateLeave.setOnClickListener(this);

    tvLeaveDaysCount = findViewById(R.id.tvLeaveDaysCount);
    noOfLeavesLayout = findViewById(R.id.noOfLeavesLayout);
    tvRecentLeaves = findViewById(R.id.tvRecentLeaves);
    tvRecentLeaves.setOnClickListener(this);

    btnApplyLeaveLeave = findViewById(R.id.btnApplyLeaveLeave);
    btnApplyLeaveLeave.setOnClickListener(this);

    recyclerView = findViewById(R.id.recyclerviewRecentLeaves);
    recyclerView.setNestedScrollingEnabled(false);

    adapter = new SuperRecyclerAdapter<>(recyclerView);

    //to and from date layouts
    tilFromDate = findViewById(R.id.til_from_date);
    tilToDate = findViewById(R.id.til_to_date);
    tvFromDateLeave.addTextChangedListener(textWatcher);
    tvToDateLeave.addTextChangedListener(textWatcher);

    pendingLeaves = findViewById(R.id.pending_leaves);
    viewAttendance = findViewById(R.id.viewAttendance);
    viewAttendance.setOnClickListener(this);

  }
  @Override
  public void onStart() {
    super.onStart();
    todaysDate = DateTimeUtils.getCurrentDateTime("dd MMM yyyy");
  }

  /**
   * Keeps the last picked start date, so reopening the picker starts there instead of today.
   */
  Calendar calendarFromDate = Calendar.getInstance();

  DatePickerDialog.OnDateSetListener fromDate = new DatePickerDialog.OnDateSetListener() {

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
      // Only the date fields change. Because the date is formatted to text and parsed back in
      // setLeaveCount, the time of day never affects the count.
      calendarFromDate.set(Calendar.YEAR, year);
      calendarFromDate.set(Calendar.MONTH, monthOfYear);
      calendarFromDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

      tvFromDateLeave.setText(DateTimeUtils.getDateTime("dd MMM yyyy", calendarFromDate.getTime()));
      selectedFromDate = tvFromDateLeave.getText().toString().trim();
      setLeaveCount();
    }
  };

  /**
   * Runs after either date is picked and does nothing until both strings parse. For example, a
   * start date two days before the end date gives numberOfDays 2 and shows 3 day(s), because both
   * ends are counted. An end date before the start gives a negative value and shows the
   * invalid-range text.
   */
  private void setLeaveCount(){
    TextView lblApplyingLeave = findViewById(R.id.lbl_2);
    Date fromDate = DateTimeUtils.getDateTimeFromString("dd MMM yyyy", selectedFromDate);
    Date toDate = DateTimeUtils.getDateTimeFromString("dd MMM yyyy", selectedToDate);
    if (fromDate != null && toDate != null) {
      numberOfDays = (int) getUnitBetweenDates(fromDate, toDate);
      noOfLeavesLayout.setVisibility(View.VISIBLE);
      if (numberOfDays > -1) {
        lblApplyingLeave.setVisibility(View.VISIBLE);
        tvLeaveDaysCount.setText(String.format(Locale.ENGLISH, "%d %s", numberOfDays + 1, " day(s)"));
      } else {
        lblApplyingLeave.setVisibility(View.GONE);
        tvLeaveDaysCount.setText("Invalid date range");
      }
    }
  }

  /**
   * Converts the millisecond difference between the two midnights to whole calendar days. It is
   * rounded, so a day of 23 or 25 hours (a daylight-saving change) still counts as one.
   */
  private long getUnitBetweenDates(Date startDate, Date endDate) {
    // For example, two days apart is 172,800,000 ms divided by 86,400,000, which is 2.0. A span of
    // 82,800,000 ms gives about 0.958, which rounds to 1.
    long timeDiff = endDate.getTime() - startDate.getTime();
    return Math.round(timeDiff / (double) TimeUnit.DAYS.toMillis(1));
  }

  Calendar calendarToDate = Calendar.getInstance();

  DatePickerDialog.OnDateSetListener toDate = new DatePickerDialog.OnDateSetListener() {

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
      calendarToDate.set(Calendar.YEAR, year);
      calendarToDate.set(Calendar.MONTH, monthOfYear);
      calendarToDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

      tvToDateLeave.setText(DateTimeUtils.getDateTime("dd MMM yyyy", calendarToDate.getTime()));
      selectedToDate = tvToDateLeave.getText().toString().trim();
      setLeaveCount();
    }
  };

  @Override
  public void onClick(View v) {
    // The calendar is set to tomorrow and used as the minimum date for both pickers, so today and
    // earlier days cannot be chosen.
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DATE, 1);
    switch (v.getId()) {
      case R.id.tvFromDateLeave:
        DatePickerDialog fromDialog = new DatePickerDialog(this, fromDate, calendarFromDate.get(Calendar.YEAR), calendarFromDate.get(Calendar.MONTH), calendarFromDate.get(Calendar.DAY_OF_MONTH));
        fromDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        fromDialog.show();
        break;
      case R.id.tvToDateLeave:
        DatePickerDialog toDialog = new DatePickerDialog(this, toDate, calendarToDate.get(Calendar.YEAR), calendarToDate.get(Calendar.MONTH), calendarToDate.get(Calendar.DAY_OF_MONTH));
        toDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        toDialog.show();
        break;
      case R.id.btnApplyLeaveLeave:
        // The request is built only if both dates have been chosen. An end date earlier than the
        // start date shows a toast and sends nothing.
        if (isDataValidated()) {
          Date fromDate = DateTimeUtils.getDateTimeFromString("dd MMM yyyy", selectedFromDate);
          Date toDate = DateTimeUtils.getDateTimeFromString("dd MMM yyyy", selectedToDate);
          if (!toDate.before(fromDate)) {
            if (toDate.after(fromDate) || toDate.equals(fromDate)) {
              Gson gson = new GsonBuilder().create();
              // Reads the login response JSON that LoginScreenActivity stored under "LogIn" to get
              // the employee ID and access token.
              LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "LogIn"), LogInResponse.class);
              HashMap<String, Object> params = new HashMap<>();
              // numberOfDays + 1 counts both end days, matching the number shown on screen.
              params.put("Days", numberOfDays + 1);
              params.put("FromDate", selectedFromDate);
              // The same employee ID is sent as both requester and user.
              params.put("RequestedBy", loginResponse.getResponse().getData().getEmpId());
              params.put("ToDate", selectedToDate);
              params.put("UserId", loginResponse.getResponse().getData().getEmpId());
              params.put("authToken", loginResponse.getResponse().getData().getAccessToken());
              mWebService.sendLeaveJsonRequest(API_LogLeaveRequest, params);
            }
          } else {
            UserInterfaceUtils.showToast(this, getResources().getString(R.string.invalid_date_range));
          }
        }
        break;
      case R.id.viewAttendance:
        startActivity(new Intent(this, AttendanceReportActivity.class));
        break;
      case R.id.tvRecentLeaves:
        startActivity(new Intent(this, ViewRecentLeavesActivity.class));
        break;

    }
  }

  private boolean isDataValidated() {
    boolean isValid = false;
    if (TextUtils.isEmpty(selectedFromDate)) {
      UserInterfaceUtils.setErrorAndFocus(tilFromDate, getResources().getString(R.string.select_date));
    } else if (TextUtils.isEmpty(selectedToDate)) {
      UserInterfaceUtils.setErrorAndFocus(tilToDate, getResources().getString(R.string.select_date));
    } else {
      isValid = true;
    }
    return isValid;
  }

  //Initialisation
  void initVolleyCallback() {
    mResultCallback = new IVolleyResult() {
      @Override
      public void notifyResponse(String apiName, String response) {
        if (apiName.equals(API_GetMyLeaveRequests)) {
          Gson gson = new GsonBuilder().create();
          GetMyLeaveRequestsResponse leaveRequestsResponse = gson.fromJson(response, GetMyLeaveRequestsResponse.class);
          // Other response types leave the balance and the list unchanged.
          if (leaveRequestsResponse.getResponse().getType().equals("SUCCESS")) {
            if (leaveRequestsResponse.getResponse().getData().getLeaveMetric() != null && leaveRequestsResponse.getResponse().getData().getLeaveMetric().size() > 0) {
              // Only the first leave metric entry supplies the balance shown.
              pendingLeaves.setText(String.format(Locale.ENGLISH, "%d %s", leaveRequestsResponse.getResponse().getData().getLeaveMetric().get(0).getBalanceLeave(), "Day(s)"));
            }
            // The adapter is cleared first so that a refetch replaces the rows instead of adding
            // to them. The server list is then reversed in place, so rows appear in the opposite
            // order from the response.
            adapter.clearData();
            Collections.reverse(leaveRequestsResponse.getResponse().getData().getLastAppliedLeaves());
            for (LastAppliedLeaves leaveData : leaveRequestsResponse.getResponse().getData().getLastAppliedLeaves()) {
              RecentLeavePojo recentLeavePojo = new RecentLeavePojo(leaveData.getFromDate(), leaveData.getToDate(),
                  leaveData.getRequestedDate(), String.valueOf(leaveData.getDays()), leaveData.getStatus());
              adapter.addElement(recentLeavePojo);
            }
            adapter.notifyDataSetChanged();
          }
        } else if (apiName.equals(API_LogLeaveRequest)) {
          Gson gson = new GsonBuilder().create();
          GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
          // The server's message is shown whether or not the submission succeeded.
          UserInterfaceUtils.showToast(getApplicationContext(), gsonResponse.getResponse().getMessage());
          if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
            // After success, the date fields are reset and both selected strings are emptied, so
            // isDataValidated fails until new dates are picked.
            UserInterfaceUtils.resetLayout(findViewById(R.id.layoutLeaveClear));
            selectedFromDate = selectedToDate = "";
            noOfLeavesLayout.setVisibility(View.GONE);
            // Fetches the list again so the balance and recent leaves include the new request.
            mWebService.getMyLeaveRequestsJsonRequest(API_GetMyLeaveRequests);
          }
        }
      }

      @Override
      public void notifyError(String apiName, VolleyError error) {
        // Every failed call, whichever API it was, gets the same generic error toast.
        UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
        if (apiName.equals(API_GetMyLeaveRequests)) {

        } else if (apiName.equals(API_LogLeaveRequest)) {

        }
      }
    };
  }
}
