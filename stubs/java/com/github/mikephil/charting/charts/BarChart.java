// Stand-in for MPAndroidChart's BarChart: keeps its BarData and draws each entry as a plain bar;
// only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each entry as a filled rectangle one bar width wide, from zero to its value, with an
 * optional grey shadow column; it has no highlighting or animation, unlike MPAndroidChart's
 * BarChart.
 */
public class BarChart extends Chart<BarData> {

    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A shadow is a light grey column behind each bar, the full height of the chart. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    protected float xSpace() {
        return getData().getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = getViewPortHandler().getContentRect();
        float half = getData().getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = pixelX(e.getX() - half);
                float right = pixelX(e.getX() + half);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(230, 230, 230));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(left, pixelY(Math.max(e.getY(), 0f)),
                        right, pixelY(Math.min(e.getY(), 0f)), paint);
            }
        }
    }
}
