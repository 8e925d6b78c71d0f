/*
 * Builds a team leader's home dashboard from a single manager home-page web request. On view
 * creation it binds the views, styles two charts, wires the click listeners, creates the Volley
 * callback and web caller, and then sends the request. When a SUCCESS response arrives, the
 * callback caches the raw JSON. It then fills the views in a fixed order: attendance counts,
 * check-in state, metric counts, the target wave gauge, the last two days' sales, and the
 * attendance and stock-issue charts. Taps on the layouts and charts open the matching report
 * activities.
 */
package com.mivovo.automate_retail.fragments.TL_Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLAbscondingActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLAttendanceDeviationActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLDisplayDeviationReportActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLLeaveActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLNewSkuReportActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLOpportunityLossReportActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLResignationActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLStockIssueActivity;
import com.mivovo.automate_retail.activities.TeamLeader.TLWrongShiftReportActivity;
import com.mivovo.automate_retail.fragments.BaseFragment;
import com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails.Attendance;
import com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails.AttendanceGraphData;
import com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails.GetMgrHomePageDetailsResponse;
import com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails.LastTwoDaySale;
import com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails.Metrix;
import com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails.StockIssueGraphData;
import com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails.Target;
import com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails.UserDetail;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * Handles clicks for every report layout through onClick; the two charts use their own anonymous
 * listeners instead.
 */
public class TLHomeLeadFragment extends BaseFragment implements View.OnClickListener {

    //region Variables
    private BarChart chartAttendance;
    private LineChart chartStockIssue;
    private TextView txtNewDisplaySku, txtReported, txtNotReported, txtDisplayDefect, pAttDeviation;
    private TextView todaySale, yesterdaySale, txtName;
    LinearLayout layoutStockIssue, attendanceDeviation, layoutWrongShift, leaveRequests, absconding;
    LinearLayout skuDeviation, resignations, oppLoss, newDisplaySku;
    private TextView txtEmpCount, txtDeviationCount, txtStockCount,
            txtCountWrongShift, txtCountLeaves, txtResignationsCount, txtCountAbsconding;
    /**
     * Stays null until initVolleyCallback runs; WebServiceCaller receives this reference when it
     * is constructed, so the callback must exist first.
     */
    IVolleyResult mResultCallback = null;
    WebServiceCaller mWebService;
    /**
     * Serves as both the request name sent to the web caller and the requestType the callback
     * compares against, so the two uses must stay equal.
     */
    private String API_GetMgrHomePageDetails = "GetMgrHomePageDetails";
    WaveLoadingView mWaveLoadingView;
    //endregion

    @Override
    protected void reloadOnConnectionFailure() {
        // Sends the same request as onCreateView, and the response goes through the same callback.
        // On a repeat response, the charts update their existing data sets instead of building new
        // ones.
        mWebService.getMgrHomePageDetailsJsonRequest(API_GetMgrHomePageDetails);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The request below depends on mWebService, which initializer creates, so initializer has
        // to run before the request is sent.
        View view = inflater.inflate(R.layout.fragment_tl_home_lead, container, false);

        initializer(view);
        mWebService.getMgrHomePageDetailsJsonRequest(API_GetMgrHomePageDetails);
        return view;
    }

    private void initializer(View view) {

        //region Textviews
        txtNewDisplaySku = view.findViewById(R.id.txtNewDisplaySku);
        txtReported = view.findViewById(R.id.reported);
        txtNotReported = view.findViewById(R.id.notReported);
        txtDisplayDefect = view.findViewById(R.id.txtDisplayDefect);
        pAttDeviation = view.findViewById(R.id.pAttDeviation);
        todaySale = view.findViewById(R.id.todaySale);
        yesterdaySale = view.findViewById(R.id.yesterdaySale);
        txtName = view.findViewById(R.id.txtName);
        // Reads the login JSON stored under "LogIn" and parses it to show the employee name; this
        // expects a login response to have been saved earlier.
        Gson gson = new GsonBuilder().create();
        LogInResponse logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(
                getActivity(), "LogIn"), LogInResponse.class);
        txtName.setText(logInResponse.getResponse().getData().getEmployeeName());
        //endregion

        //region LinearLayouts
        layoutStockIssue = view.findViewById(R.id.layoutStockIssue);
        layoutStockIssue.setOnClickListener(this);
        //endregion

        //region TextViews Icon
        txtEmpCount = view.findViewById(R.id.txtEmpCount);
        txtDeviationCount = view.findViewById(R.id.txtDeviationCount);
        txtStockCount = view.findViewById(R.id.txtStockCount);
        txtCountWrongShift = view.findViewById(R.id.txtCountWrongShift);
        txtCountLeaves = view.findViewById(R.id.txtCountLeaves);
        txtResignationsCount = view.findViewById(R.id.txtResignationsCount);
        txtCountAbsconding = view.findViewById(R.id.txtCountAbsconding);
        //endregion

        //region LinearLayout Icon
        attendanceDeviation = view.findViewById(R.id.att_dev);
        attendanceDeviation.setOnClickListener(this);
        layoutWrongShift = view.findViewById(R.id.layoutWrongShift);
        layoutWrongShift.setOnClickListener(this);
        leaveRequests = view.findViewById(R.id.leaveRequests);
        leaveRequests.setOnClickListener(this);
        absconding = view.findViewById(R.id.absconding);
        absconding.setOnClickListener(this);
        //endregion

        //region LinearLayout Report
        skuDeviation = view.findViewById(R.id.skuDeviation);
        skuDeviation.setOnClickListener(this);
        resignations = view.findViewById(R.id.resignations);
        resignations.setOnClickListener(this);
        oppLoss = view.findViewById(R.id.oppLoss);
        oppLoss.setOnClickListener(this);
        newDisplaySku = view.findViewById(R.id.newDisplaySku);
        newDisplaySku.setOnClickListener(this);
        //endregion

        //region Initiate Charts
        initChartAttendance(view);
        initChartOutOfStock(view);
        //endregion

        initVolleyCallback();
        // Comes after initVolleyCallback so the caller gets the real callback instead of the
        // initial null.
        mWebService = new WebServiceCaller(mResultCallback, getActivity());

    }

    /**
     * Styles the stock-issue line chart: no description, legend or y axes, zoom gestures off, and
     * x labels at the bottom. Tapping the chart opens the opportunity-loss report, the same screen
     * the oppLoss layout opens.
     */
    private void initChartOutOfStock(View view) {

        chartStockIssue = view.findViewById(R.id.chartStockIssue);
        chartStockIssue.getDescription().setEnabled(false);
        chartAttendance.setDrawBarShadow(false);
        chartStockIssue.setDoubleTapToZoomEnabled(false);
        chartStockIssue.setAutoScaleMinMaxEnabled(true);
        chartStockIssue.setPinchZoom(false);

        XAxis xsAxis = chartStockIssue.getXAxis();
        xsAxis.setEnabled(true);
        // A granularity of 1 keeps x labels on whole day-of-month values, which is what
        // setStockData uses as x.
        xsAxis.setGranularity(1f);
        xsAxis.setTextSize(8);
        xsAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xsAxis.setDrawGridLines(false);

        YAxis ysAxisRight = chartStockIssue.getAxisRight();
        ysAxisRight.setEnabled(false);

        YAxis ysAxisLeft = chartStockIssue.getAxisLeft();
        ysAxisLeft.setEnabled(false);

        Legend slegend = chartStockIssue.getLegend();
        slegend.setEnabled(false);

        chartStockIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),
                        TLOpportunityLossReportActivity.class));
            }
        });

    }

    /**
     * Styles the attendance bar chart in the same way as the stock chart; tapping it opens the
     * attendance deviation report.
     */
    private void initChartAttendance(View view) {
        chartAttendance = view.findViewById(R.id.chartAttendance);
        chartAttendance.setDrawBarShadow(false);
        chartAttendance.getDescription().setEnabled(false);
        chartAttendance.setDoubleTapToZoomEnabled(false);
        chartAttendance.setAutoScaleMinMaxEnabled(true);
        chartAttendance.setPinchZoom(false);
        XAxis xAxis = chartAttendance.getXAxis();
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setTextSize(8);
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        YAxis yAxisRight = chartAttendance.getAxisRight();
        yAxisRight.setEnabled(false);
        YAxis yAxisLeft = chartAttendance.getAxisLeft();
        yAxisLeft.setEnabled(false);
        Legend legend = chartAttendance.getLegend();
        legend.setEnabled(false);
        chartAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),
                        TLAttendanceDeviationActivity.class));
            }
        });
    }

    /**
     * Shows sales only for entries whose date string equals today's "dd MMM yyyy" string or the
     * string DateTimeUtils gives for yesterday. Entries can come in any order, entries matching
     * neither date are skipped, and a null or empty list leaves both labels unchanged.
     */
    private void setLastTwoDaySale(List<LastTwoDaySale> lastTwoDaySales) {

        if (lastTwoDaySales != null && lastTwoDaySales.size() > 0) {
            String today = DateTimeUtils.getCurrentDateTime("dd MMM yyyy");
            String yesterday = DateTimeUtils.getDateOffset(-1);
            for (LastTwoDaySale sale : lastTwoDaySales) {
                if (sale.getSaleDate().equals(today)) {
                    // The amount is divided by 100000 to show it in lakhs with two decimals; for
                    // example, 250000 appears as "Today's: 2.50 Lac".
                    todaySale.setText(String.format(Locale.ENGLISH, "Today's: %.2f Lac / %s Unit(s)",
                            sale.getTotalAmount() / 100000,
                            UserInterfaceUtils.formatLacs(
                                    sale.getTotalQuantity())));
                } else if (sale.getSaleDate().equals(yesterday)) {
                    yesterdaySale.setText(String.format(Locale.ENGLISH, "Yesterday's: %.2f Lac / %s Unit(s)",
                            sale.getTotalAmount() / 100000,
                            UserInterfaceUtils.formatLacs(
                                    sale.getTotalQuantity())));
                }
            }
        }

    }

    /**
     * Fills the circular wave gauge with the team's target progress. It skips everything when the
     * fragment has no activity, since the view lookup and colour resolution need one.
     */
    private void setWaveLoadingView(List<Target> target) {
        if (getActivity() != null) {
            // Looks the gauge up in the activity's view hierarchy rather than the fragment's own
            // view.
            mWaveLoadingView = getActivity().findViewById(R.id.waveLoadingView);
            double totalSaleAchieved = 0;
            // For example, a first target with 150000 sold against 200000 gives 75. The top title
            // then reads "75%" and the bottom title "1.50 Lac"; with no targets both values stay
            // 0.
            int percentageAchieved = getTeamProgress(target);
            if (target != null && target.size() > 0) {
                totalSaleAchieved = target.get(0).getTotalSaleAmt();
            }

            mWaveLoadingView.setTopTitle(String.format(Locale.ENGLISH,
                    "%d%s", percentageAchieved, "%"));
            mWaveLoadingView.setBottomTitle(String.format(Locale.ENGLISH,
                    "%.2f %s", totalSaleAchieved / 100000, "Lac"));
            mWaveLoadingView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
            mWaveLoadingView.setBottomTitleSize(12f);
            mWaveLoadingView.setTopTitleSize(14f);
            mWaveLoadingView.setCenterTitleSize(12f);
            mWaveLoadingView.setTopTitleColor(ContextCompat.getColor(getActivity(), R.color.black));
            mWaveLoadingView.setBottomTitleColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            mWaveLoadingView.setCenterTitleColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            mWaveLoadingView.setProgressValue(percentageAchieved);
            mWaveLoadingView.setAmplitudeRatio(30);
            mWaveLoadingView.setWaveBgColor(ContextCompat.
                    getColor(getActivity(), R.color.very_light_blue));
            mWaveLoadingView.setWaveColor(ContextCompat.
                    getColor(getActivity(), R.color.colorPrimary));
            mWaveLoadingView.setAnimDuration(3000);
            // Ends by cancelling any running animation and starting a fresh one, so each response
            // replays the wave from the start.
            mWaveLoadingView.pauseAnimation();
            mWaveLoadingView.resumeAnimation();
            mWaveLoadingView.cancelAnimation();
            mWaveLoadingView.startAnimation();
        }
    }

    /**
     * Uses only the first target and returns 0 when the list is null or empty. The sale and target
     * amounts are rounded to whole numbers before the percentage is taken.
     */
    private int getTeamProgress(List<Target> targets) {
        int progress = 0;
        Target target = null;
        if (targets != null && targets.size() > 0) {
            target = targets.get(0);
        }

        if (target != null) {
            progress = calculatePercentage(
                    (int) Math.round(target.getTotalSaleAmt()),
                    (int) Math.round(target.getTargetAmount()));
        }
        return progress;
    }

    /**
     * Returns achieved as a whole percentage of total, truncated by integer division: 45 of 60
     * gives 75, and 2 of 3 gives 66. It returns 0 when total is 0, and any exception inside is
     * logged with 0 returned. Results above 100 are possible when achieved exceeds total.
     */
    private Integer calculatePercentage(Integer achieved, Integer total) {
        Integer percentage = 0;
        try {
            if (total != 0)
                percentage = Math.round((achieved * 100) / total);
        } catch (Exception exception) {
            Log.e("AUTOMATE_LOG", exception.getMessage());
        }
        return percentage;
    }

    /**
     * Plots one bar per day, with the day of month as x and the attendance percentage as height.
     * It also shows the average of those percentages in pAttDeviation. A null list changes
     * nothing.
     */
    private void setAttendanceGraphData(List<AttendanceGraphData> graphData) {
        List<Integer> weekAttPercentage = new ArrayList<>();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        if (graphData != null) {
            for (int i = 0; i < graphData.size(); i++) {
                Integer percentage = calculatePercentage(
                        graphData.get(i).getReportedFIS(),
                        graphData.get(i).getTotalFIS());

                // The x value is the two-digit day from the attendance date, so "05" becomes 5.
                // Days from different months can therefore share or reorder x values.
                yVals1.add(new BarEntry(
                        Integer.valueOf(DateTimeUtils
                                .getDateTime("dd", graphData.get(i).getAttendanceDate())),
                        percentage));
                weekAttPercentage.add(percentage);
            }
            // Averages with integer division; for example, 80, 90 and 85 sum to 255, and 255/3
            // shows "85%". An empty list shows "0%".
            Integer total = 0;
            for (Integer p : weekAttPercentage) {
                total += p;
            }

            pAttDeviation.setText(String.format(Locale.ENGLISH,
                    "%s%s", weekAttPercentage.size() == 0 ?
                            "0" : String.valueOf(total / weekAttPercentage.size()), "%"));

            // On a repeat response, the existing first data set gets new values and both the data
            // and the chart are notified. This keeps the styling that was set when the set was
            // first built.
            if (chartAttendance.getData() != null &&
                    chartAttendance.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chartAttendance
                        .getData().getDataSetByIndex(0);
                set1.setValues(yVals1);
                chartAttendance.getData().notifyDataChanged();
                chartAttendance.notifyDataSetChanged();
            } else {
                // The first time through, it builds and styles a single data set with value labels
                // hidden and bars 0.9 units wide, leaving a small gap between one-day slots.
                BarDataSet set1;
                set1 = new BarDataSet(yVals1, "No record found");
                set1.setDrawIcons(false);
                set1.setColor(getResources().getColor(R.color.colorAccent));
                set1.setDrawValues(false);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                data.setValueTextSize(10f);
                data.setBarWidth(0.9f);
                chartAttendance.setData(data);
            }
            // Highlighting is turned off on every pass, so tapping a bar does not select it.
            chartAttendance.getData().setHighlightEnabled(false);
            //redraw graph
            chartAttendance.invalidate();
        }
    }

    /**
     * Mirrors setAttendanceGraphData for the line chart: day of month as x and the stock-issue
     * value as y. It reuses the existing data set when there is one and does nothing for a null
     * list.
     */
    private void setStockData(List<StockIssueGraphData> graphData) {
        ArrayList<Entry> yVals1 = new ArrayList<>();

        if (graphData != null) {
            for (int i = 0; i < graphData.size(); i++) {
                // BarEntry objects go into a list of Entry here; LineDataSet reads only their x
                // and y values.
                yVals1.add(new BarEntry(
                        Integer.valueOf(DateTimeUtils
                                .getDateTime("dd", graphData.get(i).getAttendanceDate())),
                        graphData.get(i).getStockIssue()));
            }

            if (chartStockIssue.getData() != null &&
                    chartStockIssue.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) chartStockIssue
                        .getData().getDataSetByIndex(0);
                set1.setValues(yVals1);
                chartStockIssue.getData().notifyDataChanged();
                chartStockIssue.notifyDataSetChanged();
            } else {
                LineDataSet set1;
                set1 = new LineDataSet(yVals1, "No record found");
                set1.setDrawIcons(false);
                set1.setColor(getResources().getColor(R.color.colorAccent));
                set1.setCircleColorHole(getResources().getColor(R.color.colorAccent));
                set1.setCircleRadius(1f);
                set1.setCircleColor(getResources().getColor(R.color.colorAccent));
                set1.setLineWidth(2f);
                set1.setDrawValues(false);
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                LineData data = new LineData(dataSets);
                data.setValueTextSize(10f);
                chartStockIssue.setData(data);

            }
            chartStockIssue.getData().setHighlightEnabled(false);
            //redraw graph
            chartStockIssue.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.att_dev:
                startActivity(new Intent(getActivity(), TLAttendanceDeviationActivity.class));
                break;
            case R.id.newDisplaySku:
                startActivity(new Intent(getActivity(), TLNewSkuReportActivity.class));
                break;
            case R.id.oppLoss:
                startActivity(new Intent(getActivity(), TLOpportunityLossReportActivity.class));
                break;
            case R.id.layoutStockIssue:
                startActivity(new Intent(getActivity(), TLStockIssueActivity.class));
                break;
            case R.id.skuDeviation:
                startActivity(new Intent(getActivity(), TLDisplayDeviationReportActivity.class));
                break;
            case R.id.leaveRequests:
                startActivity(new Intent(getActivity(), TLLeaveActivity.class));
                break;
            case R.id.layoutWrongShift:
                startActivity(new Intent(getActivity(), TLWrongShiftReportActivity.class));
                break;
            case R.id.resignations:
                startActivity(new Intent(getActivity(), TLResignationActivity.class));
                break;
            case R.id.absconding:
                startActivity(new Intent(getActivity(), TLAbscondingActivity.class));
                break;
        }
    }

    /**
     * Reads only the first attendance record. Missing or empty attendance leaves the three labels
     * unchanged.
     */
    private void setAttendance(GetMgrHomePageDetailsResponse mgrHomeResponse) {
        List<Attendance> attendanceList = mgrHomeResponse.getResponse().getData().getAttendance();
        if (attendanceList != null && attendanceList.size() > 0) {
            txtEmpCount.setText(String.valueOf(attendanceList.get(0).getTotalFIS()));
            txtReported.setText(String.format(Locale.ENGLISH, "%s %s",
                    attendanceList.get(0).getReportedFIS(), "Reported"));
            // The not-reported figure is total minus reported; for example, 20 total with 14
            // reported shows 6 "Yet to Report".
            txtNotReported.setText(String.format(Locale.ENGLISH, "%s %s",
                    attendanceList.get(0).getTotalFIS() - attendanceList.get(0).getReportedFIS(),
                    "Yet to Report  "));
        }
    }

    /**
     * Copies the first metrics record into the count labels; a null or empty list leaves them
     * unchanged.
     */
    private void setMetrix(GetMgrHomePageDetailsResponse mgrHomeResponse) {
        List<Metrix> matrixList = mgrHomeResponse.getResponse().getData().getMetrix();
        if (matrixList != null && matrixList.size() > 0) {
            txtDeviationCount.setText(String.valueOf(matrixList.get(0).getDisplayDeviations()));
            // This stock count label shows the opportunity-loss figure from the metrics record.
            txtStockCount.setText(String.valueOf(matrixList.get(0).getOppertunityLoss()));
            txtCountWrongShift.setText(String.valueOf(matrixList.get(0).getShiftChangeRequests()));
            txtCountLeaves.setText(String.valueOf(matrixList.get(0).getPendingLeves()));
            txtResignationsCount.setText(String.valueOf(matrixList.get(0).getPendingResignation()));
            txtCountAbsconding.setText(String.valueOf(matrixList.get(0).getAbscondings()));
            txtDisplayDefect.setText(String.valueOf(matrixList.get(0).getDisplayDefect()));
            txtNewDisplaySku.setText(String.valueOf(matrixList.get(0).getNewDisplaySKU()));
        }
    }

    /**
     * Saves the check-in and check-out times to preferences, then has the activity recheck
     * attendance status. If no check-in is stored, it prompts once to check in.
     */
    private void setAttendanceTime(GetMgrHomePageDetailsResponse managerResponse) {
        List<UserDetail> userDetails = managerResponse.getResponse().getData().getUserDetails();
        if (userDetails != null && userDetails.size() > 0) {
            UserDetail userDetail = userDetails.get(0);
            // Preferences are written before the activity check and the read-back below, so both
            // see the new times. When userDetails is empty, whatever values were stored earlier
            // remain in use.
            SharedPreferencesHelper.addPref(getActivity(),
                    "SaveDailyAttendance_Checkin",
                    userDetail.getInAttendanceTime());
            SharedPreferencesHelper.addPref(getActivity(),
                    "SaveDailyAttendance_Checkout",
                    userDetail.getOutAttendanceTime());
        }

        if (getActivity() != null)
            ((HomeLeadingPageActivity) getActivity()).checkAttendanceStatus();

        // TextUtils.isEmpty is true for both null and empty strings, so a missing check-in time
        // counts as not checked in.
        boolean isNotCheckedIn = TextUtils.isEmpty(SharedPreferencesHelper.getPref(getActivity(),
                "SaveDailyAttendance_Checkin"));
        if (isNotCheckedIn && Constants.ASK_FOR_CHECKIN) {
            // The dialog cannot be cancelled, so the only way out is OK, which asks the activity
            // to perform check-in.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(getResources().getString(R.string.title_mark_attendance));
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getResources().getString(R.string.msg_ask_for_checkin));
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((HomeLeadingPageActivity) getActivity()).performCheckin();
                    dialog.dismiss();
                }
            });
            alertDialog.show();
            // Clearing the shared flag after showing the dialog means later responses, such as a
            // reload, do not prompt again while the flag stays false.
            Constants.ASK_FOR_CHECKIN = false;
        }

    }


    /**
     * Builds the Volley result callback. It has to run before the WebServiceCaller is created,
     * because the caller is given mResultCallback at construction.
     */
    void initVolleyCallback() {

        Gson gson = new GsonBuilder().create();

        mResultCallback = new IVolleyResult() {

            @Override
            public void notifyResponse(String requestType, String response) {
                // Dropping results once the fragment is detached avoids getActivity and
                // getResources calls that need an attached fragment.
                if (!isAdded()) return;
                if (requestType.equals(API_GetMgrHomePageDetails)) {
                    GetMgrHomePageDetailsResponse mgrHomeResponse =
                            gson.fromJson(response, GetMgrHomePageDetailsResponse.class);

                    // Only a SUCCESS type updates the views; any other type leaves the screen as
                    // it was without a message.
                    if (mgrHomeResponse.getResponse().getType()
                            .equals("SUCCESS")) {

                        // The raw response JSON is cached under "GetMgrHomePageDetails" before any
                        // view is filled.
                        SharedPreferencesHelper.addPref(getActivity(),
                                "GetMgrHomePageDetails", response);

                        // Reads the first user detail only when there is one, as
                        // setAttendanceTime does.
                        if (mgrHomeResponse.getResponse().getData().getUserDetails() != null
                                && !mgrHomeResponse.getResponse().getData().getUserDetails().isEmpty())
                            ((HomeLeadingPageActivity) getActivity()).drawerDealer(
                                    mgrHomeResponse.getResponse().getData().getUserDetails().get(0)
                                            .getDealerName());

                        // setAttendanceTime runs after setAttendance and before the other setters,
                        // so the check-in prompt can appear while the rest of the dashboard is
                        // still filling.
                        setAttendance(mgrHomeResponse);
                        setAttendanceTime(mgrHomeResponse);
                        setMetrix(mgrHomeResponse);
                        setWaveLoadingView(mgrHomeResponse.getResponse().getData().getTarget());
                        setLastTwoDaySale(mgrHomeResponse.getResponse().getData().getLastTwoDaySale());
                        setAttendanceGraphData(mgrHomeResponse.getResponse().getData().getAttendanceGraphData());
                        setStockData(mgrHomeResponse.getResponse().getData().getStockIssueGraphData());
                    }
                }

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // A failed request only shows the generic error toast; the views keep their
                // previous values.
                if (!isAdded()) return;
                UserInterfaceUtils.showToast(getActivity(), getResources().getString(R.string.error_msg));
            }
        };
    }
}
