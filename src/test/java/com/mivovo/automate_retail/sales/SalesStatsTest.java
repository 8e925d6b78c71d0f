package com.mivovo.automate_retail.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.MyStatsActivity;
import com.mivovo.automate_retail.activities.MyTargetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/** My target against this month's sales and the trend; my ranks among the field staff. */
public class SalesStatsTest extends SalesHarness {

    @Test
    public void myTargetShowsTheMonthAgainstTheTarget() throws Exception {
        ravisSale();
        MyTargetActivity target = Robolectric.buildActivity(MyTargetActivity.class).setup().get();
        awaitLaidOut(() -> !text(target, R.id.tvAchievedAmount).isEmpty() && ((LineChart) target.findViewById(R.id.chart)).getData() != null);
        // Ravi's target this month (the data file): 5 lac and 20 units; televisions 2.4 lac.
        assertEquals("0.18 Lac", text(target, R.id.tvAchievedAmount));
        assertEquals("5.00 Lac", text(target, R.id.tvTargetAmount));
        assertEquals("1 Units", text(target, R.id.tvAchievedUnits));
        assertEquals("20 Units", text(target, R.id.tvTargetUnits));
        List<String> categories = texts(target.findViewById(R.id.rvTargetBreak));
        assertTrue(categories.containsAll(List.of("Televisions", "7.50", "0.18", "2.40", "Refrigerators")));

        // The trend: six months up to this one, labelled by month, the point by amount and units.
        LineData trend = ((LineChart) target.findViewById(R.id.chart)).getData();
        ILineDataSet months = trend.getDataSetByIndex(0);
        assertEquals(6, months.getEntryCount());
        Entry now = months.getEntryForIndex(5);
        assertEquals(18000f, now.getY(), 0.01f);
        assertEquals(YearMonth.now().format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)),
                ((LineChart) target.findViewById(R.id.chart)).getXAxis().getValueFormatter().getFormattedValue(5f, null));
        assertEquals("18000.00(1 unit(s))", trend.getValueFormatter().getFormattedValue(now.getY(), now, 0, null));

        target.findViewById(R.id.btnMyPerformance).performClick();
        Intent next = shadowOf(target).getNextStartedActivity();
        assertEquals(MyStatsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myRanksComeFromTheSales() throws Exception {
        ravisSale();
        // Meena (FIS202) sold nothing: behind Ravi in India, the West zone, Maharashtra, Pune and their dealer.
        logIn("FIS202", "field202");
        MyStatsActivity stats = Robolectric.buildActivity(MyStatsActivity.class).setup().get();
        await(() -> !text(stats, R.id.tvFirstMonth).isEmpty());
        for (int rank : new int[]{R.id.tvPanIndiaRank, R.id.tvZoneRank, R.id.tvStateRank, R.id.tvCityRank, R.id.tvDealerRank}) {
            assertEquals("2nd", text(stats, rank));
        }
        // Last month nobody sold anything: all share the first place.
        assertEquals(YearMonth.now().minusMonths(1).format(DateTimeFormatter.ofPattern("MMMM", Locale.ENGLISH)), text(stats, R.id.tvFirstMonth));
        assertEquals("1st", text(stats, R.id.tvFirstMonthRank));
    }
}
