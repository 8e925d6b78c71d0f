/*
 * Shows the user's monthly sales target screen: two progress bars for amount and units against
 * target, a per-category breakdown list, and a line chart of past monthly sales. onCreate builds
 * the views and the Volley callback, then sends the monthly-report and trending-sales requests.
 * Both answers come back through one IVolleyResult, which routes them by API name. The monthly
 * answer fills the bars, labels and recycler adapter, and the trending answer goes to
 * drawPastTrends. initializer has to run before the requests, because it creates both the callback
 * and the WebServiceCaller that uses it.
 */
package com.mivovo.automate_retail.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.pojo.TargetBreakPojo;
import com.mivovo.automate_retail.pojo.gson.GetTrendingSales.GetTrendingSalesData;
import com.mivovo.automate_retail.pojo.gson.GetTrendingSales.GetTrendingSalesResponse;
import com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport.CategoryMetrix;
import com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport.GetUserMonthlySalesResponse;
import com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport.TotalMetrix;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyTargetActivity extends BaseActivity implements View.OnClickListener {

    RoundCornerProgressBar progressAmount, progressUnits;
    TextView tvTargetAmount, tvTargetUnits, tvAchievedAmount, tvAchievedUnits, tvCurrentMonth;
    Button btnMyPerformance, btnViewIncentives;
    LineChart chart;

    WebServiceCaller mWebService;
    IVolleyResult mResultCallback = null;

    /**
     * These names are passed to WebServiceCaller as the request key. They are also compared in
     * notifyResponse and notifyError to route each answer, so the two uses must match.
     */
    private String API_GetUserMonthlySalesReport = "GetUserMonthlySalesReport";
    private String API_GetTrendingSalesReport = "GetTrendingSalesReport";

    /**
     * Holds one TargetBreakPojo per category. It is cleared and refilled on each successful
     * monthly response.
     */
    SuperRecyclerAdapter<TargetBreakPojo> adaperTargetBreak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_target);

        // mWebService and its callback only exist after this call, so the two requests below
        // depend on it.
        initializer();
        mWebService.getMonthlySalesJsonRequest(API_GetUserMonthlySalesReport, 0);
        // Each answer is dispatched by API name, so the order in which the two responses arrive
        // does not matter.
        mWebService.getTrendingSalesJsonRequest(API_GetTrendingSalesReport);
    }

    /**
     * Builds one chart point per month, in list order: x is the list index (0, 1, 2, ...) and y is
     * the total sale amount. A null list leaves the chart untouched.
     */
    private void drawPastTrends(List<GetTrendingSalesData> salesData) {
        if (salesData != null) {
            List<Entry> entries = new ArrayList<>();
            List<Double> amounts = new ArrayList<>();
            List<String> months = new ArrayList<>();
            for (GetTrendingSalesData d : salesData) {
                amounts.add(d.getTotalSaleAmount());
                // Keeps the first three characters of the month name plus the year, e.g. "March"
                // with year Y gives "Mar Y". Each month name needs at least three characters.
                months.add(String.format(Locale.ENGLISH, "%s %s", (d.getMonthName()).substring(0, 3), d.getYearName()));
            }
            // x is the position in the list, so an axis value of 2 corresponds to months[2] in the
            // formatter's array.
            int x = 0;
            for (Double amount : amounts) {
                // The double is parsed back from its text into a float, e.g. 12345.5 becomes
                // 12345.5f. Digits beyond float precision are lost.
                entries.add(new Entry(x, Float.valueOf(amount.toString())));
                x++;
            }
            chart.setDescription(null);
            chart.setDragEnabled(true);
            chart.setPinchZoom(false);
            chart.setDragXEnabled(true);
            chart.setDragYEnabled(true);
            chart.setDragEnabled(true);
            chart.setDoubleTapToZoomEnabled(false);
            chart.getLegend().setEnabled(false);

            final List<String> saleLabels = new ArrayList<>();
            // These labels are built in the same order as the entries, e.g. amount 1500.5 with
            // quantity 3 gives "1500.50(3 unit(s))".
            for (int i = 0; i < salesData.size(); i++)
                saleLabels.add(String.format(Locale.ENGLISH, "%.2f(%d %s)", (salesData.get(i).getTotalSaleAmount()), salesData.get(i).getTotalQuantity(), "unit(s)"));

            XAxis xAxis = chart.getXAxis();
            xAxis.setValueFormatter(new XAxisValueFormatter(months.toArray(new String[months.size()])));
            // Forcing the label count to the number of points gives each month its own tick.
            xAxis.setLabelCount(amounts.size(), true);
            xAxis.setTextSize(7f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setCenterAxisLabels(false);
            xAxis.setEnabled(true);

            // Both y axes are hidden, so amounts are read only from the point labels.
            chart.getAxisRight().setEnabled(false);
            chart.getAxisLeft().setEnabled(false);

            LineDataSet dataSet = new LineDataSet(entries, "Label"); // add entries to dataset
            dataSet.setCircleColor(getResources().getColor(R.color.green));
            dataSet.setLineWidth(3f);
            dataSet.setColor(getResources().getColor(R.color.colorAccent));
            dataSet.setValueTextColor(getResources().getColor(R.color.colorAccent));
            dataSet.setCircleHoleRadius(15f);
            dataSet.setCircleRadius(5f);

            LineData lineData = new LineData(dataSet);
            lineData.setValueTextSize(8f);
            // The label array is passed in the same order as the entries, instead of showing the
            // raw y values.
            lineData.setValueFormatter(new SaleValueFormatter(saleLabels.toArray(new String[saleLabels.size()])));
            chart.setData(lineData);
            // invalidate redraws the chart with the new data.
            chart.invalidate();
        }
    }

    /**
     * Reissues only the monthly-report request; the trending chart is not requested again here.
     */
    @Override
    public void reloadOnConnectionFailure() {
        mWebService.getMonthlySalesJsonRequest(API_GetUserMonthlySalesReport, 0);
    }

    private void initializer() {
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);

        btnMyPerformance = findViewById(R.id.btnMyPerformance);
        btnViewIncentives = findViewById(R.id.btnViewIncentives);
        btnMyPerformance.setOnClickListener(this);
        btnViewIncentives.setOnClickListener(this);

        tvCurrentMonth = findViewById(R.id.tvCurrentMonth);
        tvAchievedAmount = findViewById(R.id.tvAchievedAmount);
        tvTargetAmount = findViewById(R.id.tvTargetAmount);
        progressAmount = findViewById(R.id.progressAmount);
        progressAmount.setReverse(false);
        tvAchievedUnits = findViewById(R.id.tvAchievedUnits);
        tvTargetUnits = findViewById(R.id.tvTargetUnits);
        progressUnits = findViewById(R.id.progressUnits);
        progressUnits.setReverse(false);
        // The header reads "<short month> <year> Target", taken from the current date with the
        // pattern MMM yyyy.
        tvCurrentMonth.setText(String.format("%s %s", DateTimeUtils.getCurrentDateTime("MMM yyyy"), "Target"));

        RecyclerView rvTargetBreak = findViewById(R.id.rvTargetBreak);
        // With nested scrolling off, the list scrolls together with the layout that encloses it.
        rvTargetBreak.setNestedScrollingEnabled(false);
        adaperTargetBreak = new SuperRecyclerAdapter<>(rvTargetBreak);
        chart = findViewById(R.id.chart);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMyPerformance:
                startActivity(new Intent(MyTargetActivity.this, MyStatsActivity.class));
                break;
            case R.id.btnViewIncentives:
                UserInterfaceUtils.showToast(this, getString(R.string.msg_coming_soon));
                break;
        }
    }

    /**
     * mResultCallback is read when WebServiceCaller is constructed, so this method must run before
     * that constructor.
     */
    void initVolleyCallback() {
        Gson gson;
        gson = new GsonBuilder().create();
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                if (apiName.equals(API_GetUserMonthlySalesReport)) {
                    GetUserMonthlySalesResponse salesResponse = gson.fromJson(response, GetUserMonthlySalesResponse.class);

                    // Proceeds only when the type is exactly "SUCCESS" and there is at least one
                    // total-metrics row; otherwise the screen stays as it was. Only row 0 is used.
                    if (salesResponse.getResponse().getType().equals("SUCCESS") && salesResponse.getResponse().getData().getTotalMetrix().size() > 0) {

                        // Clearing first stops a repeated response, such as one from
                        // reloadOnConnectionFailure, from duplicating the category rows.
                        adaperTargetBreak.clearData();

                        double targetAmount = salesResponse.getResponse().getData().getTotalMetrix().get(0).getTargetAmount();
                        double achievedAmount = salesResponse.getResponse().getData().getTotalMetrix().get(0).getTotalAmount();
                        // The bar's maximum is the target amount, so the filled share equals
                        // achieved divided by target.
                        progressAmount.setMax((float) targetAmount);
                        progressAmount.setProgress((float) achievedAmount);

                        progressAmount.setAnimation(AnimationUtils.loadAnimation(MyTargetActivity.this, R.anim.slide_in_left));
                        //Lacs value
                        double achievedInLacs = (achievedAmount / 100000);
                        double targetInLacs = (targetAmount / 100000);
                        // Two decimals after division by 100000, e.g. achieved 2,550,000 shows
                        // "25.50 Lac".
                        tvAchievedAmount.setText(String.format("%.2f %s", achievedInLacs, "Lac"));
                        tvTargetAmount.setText(String.format("%.2f %s", targetInLacs, "Lac"));

                        // Quantities are truncated to int and then widened to double for
                        // formatLacs.
                        double achievedUnits = (salesResponse.getResponse().getData().getTotalMetrix().get(0).getTotalQuantity().intValue());
                        double targetUnits = salesResponse.getResponse().getData().getTotalMetrix().get(0).getTargetQty().intValue();
                        progressUnits.setMax((float) targetUnits);
                        progressUnits.setProgress((float) achievedUnits);

                        progressUnits.setAnimation(AnimationUtils.loadAnimation(MyTargetActivity.this, R.anim.slide_in_left));
                        tvAchievedUnits.setText(String.format("%s %s", UserInterfaceUtils.formatLacs(achievedUnits),
                                getResources().getString(R.string.units)));
                        tvTargetUnits.setText(String.format("%s %s", UserInterfaceUtils.formatLacs(targetUnits),
                                getResources().getString(R.string.units)));

                        /*Category Specific Targets*/
                        for (CategoryMetrix category : salesResponse.getResponse().getData().getCategoryMetrix()) {
                            // -1 marks a category with a zero target, which skips the division.
                            // For example, sale 750 against target 1000 gives 75.0.
                            double percentage = -1;
                            if (category.getTargetAmount() != 0)
                                percentage = (category.getTotalSaleAmt() * 100) / category.getTargetAmount();

                            // The last argument is "0" when the percentage is -1 or 0.0, and
                            // otherwise its two-decimal text, e.g. "75.00".
                            TargetBreakPojo targetBreak = new TargetBreakPojo(category.getCategoryName(),
                                    category.getTotalSaleQty().toString(),
                                    category.getTargetQty().toString(),
                                    category.getTotalSaleAmt().toString(),
                                    category.getTargetAmount().toString(),
                                    String.valueOf(percentage == -1 ? 0 : ((percentage == 0.0) ? 0 : (String.format(Locale.ENGLISH, "%.2f", percentage)))));

                            adaperTargetBreak.addElement(targetBreak);
                        }
                    }
                } else if (apiName.equals(API_GetTrendingSalesReport)) {
                    GetTrendingSalesResponse trendingSalesResponse = gson.fromJson(response, GetTrendingSalesResponse.class);
                    if (trendingSalesResponse.getResponse().getType().equals("SUCCESS")) {
                        // A null data list is ignored inside drawPastTrends.
                        drawPastTrends(trendingSalesResponse.getResponse().getData());
                    }
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // Every failed request shows the same generic toast, whichever API it was.
                UserInterfaceUtils.showToast(MyTargetActivity.this,
                        (getResources().getString(R.string.error_msg)));
                if (apiName.equals(API_GetUserMonthlySalesReport)) {
                }
            }
        };
    }
}
