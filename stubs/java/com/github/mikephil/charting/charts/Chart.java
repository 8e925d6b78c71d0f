// Stand-in for MPAndroidChart's chart base: a View that keeps its ChartData, axes, legend and
// description and draws them plainly (x labels and value labels through the formatters when
// set); only the members this app calls. It has no touch gestures.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fits a content rectangle inside the padding, shrunk to make room for the legend, the x labels
 * and the value labels, maps x and y linearly into it, then draws the x axis, the entries, the
 * value labels and the legend, in that order. Unlike MPAndroidChart, it ignores touch, keeps the
 * description and both y axes but never draws them, and always shows the whole data range.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private static final float LEGEND_TEXT_SIZE = 10f;

    private T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float xLow, xHigh, yLow, yHigh;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        this.data = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Null until setData. */
    public T getData() {
        return data;
    }

    /** Takes in changed entries and redraws. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Null once setDescription(null) was called. */
    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    // This stand-in has no gestures and always fits the view to the data: the following settings
    // are accepted and change nothing.

    public void setDragEnabled(boolean enabled) {
    }

    public void setDragXEnabled(boolean enabled) {
    }

    public void setDragYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    /** Half the room each x value takes beyond its point (bars are wider than a point). */
    protected float xSpace() {
        return 0f;
    }

    /** Draws the entries (bars or lines) inside getViewPortHandler().getContentRect(). */
    protected abstract void drawData(Canvas canvas);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float pixelX(float x) {
        RectF content = viewPortHandler.getContentRect();
        return content.left + (x - xLow) / (xHigh - xLow) * content.width();
    }

    protected float pixelY(float y) {
        RectF content = viewPortHandler.getContentRect();
        return content.bottom - (y - yLow) / (yHigh - yLow) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + dp(4);
        float top = getPaddingTop() + dp(4);
        float right = getWidth() - getPaddingRight() - dp(4);
        float bottom = getHeight() - getPaddingBottom() - dp(4);
        if (legend.isEnabled()) {
            paint.setTextSize(dp(LEGEND_TEXT_SIZE));
            bottom -= paint.getFontSpacing();
        }
        if (xAxis.isEnabled()) {
            paint.setTextSize(dp(xAxis.getTextSize()));
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= paint.getFontSpacing();
            } else {
                top += paint.getFontSpacing();
            }
        }
        if (data != null) {
            // Room for the value labels above the highest points.
            paint.setTextSize(dp(data.getValueTextSize()));
            top += paint.getFontSpacing();
        }
        viewPortHandler.setContentRect(left, top, right, bottom);
        // With null data MPAndroidChart draws its no-data text, while this stub draws nothing.
        if (data == null || data.getEntryCount() == 0 || right <= left || bottom <= top) {
            return;
        }
        xLow = data.getXMin() - xSpace();
        xHigh = data.getXMax() + xSpace();
        if (xHigh <= xLow) {
            xLow -= 0.5f;
            xHigh += 0.5f;
        }
        yLow = Math.min(0f, data.getYMin());
        yHigh = Math.max(0f, data.getYMax());
        if (yHigh <= yLow) {
            yHigh = yLow + 1f;
        }
        drawXAxis(canvas);
        drawData(canvas);
        drawValues(canvas);
        drawLegend(canvas);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = atBottom ? content.bottom : content.top;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, lineY, content.right, lineY, paint);

        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = atBottom ? content.bottom + paint.getFontSpacing() - paint.descent()
                : content.top - paint.descent();
        IAxisValueFormatter formatter = xAxis.getValueFormatter();
        for (float value : xLabelPositions()) {
            String label = formatter != null ? formatter.getFormattedValue(value, xAxis) : plain(value);
            float x = pixelX(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = paint.measureText(label) / 2f;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label, x, baseline, paint);
        }
    }

    /**
     * With a forced label count, that many values evenly from the lowest x to the highest;
     * otherwise whole multiples of a step of at least the granularity.
     */
    private List<Float> xLabelPositions() {
        float min = data.getXMin();
        float max = data.getXMax();
        int count = xAxis.getLabelCount();
        List<Float> positions = new ArrayList<>();
        if (xAxis.isForceLabelsEnabled() && count > 0) {
            if (count == 1 || max <= min) {
                positions.add(min);
            } else {
                float step = (max - min) / (count - 1);
                for (int i = 0; i < count; i++) {
                    positions.add(min + i * step);
                }
            }
        } else {
            float granularity = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
            float step = (float) Math.ceil((max - min) / Math.max(1, count) / granularity) * granularity;
            if (step <= 0) {
                step = granularity;
            }
            for (long i = (long) Math.ceil(min / step); i * step <= max + step / 1000f; i++) {
                positions.add(i * step);
            }
        }
        return positions;
    }

    private void drawValues(Canvas canvas) {
        IValueFormatter formatter = data.getValueFormatter();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(data.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            paint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                String text = formatter != null
                        ? formatter.getFormattedValue(e.getY(), e, s, viewPortHandler) : plain(e.getY());
                canvas.drawText(text, pixelX(e.getX()), pixelY(e.getY()) - dp(4), paint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(LEGEND_TEXT_SIZE));
        paint.setTextAlign(Paint.Align.LEFT);
        float box = paint.getTextSize() * 0.8f;
        float baseline = getHeight() - getPaddingBottom() - dp(4) - paint.descent();
        float x = getPaddingLeft() + dp(4);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(s);
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - box, x + box, baseline, paint);
            x += box + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + dp(12);
        }
    }

    /** A whole number without decimals, anything else with one. */
    private static String plain(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.ENGLISH, "%.1f", value);
    }
}
