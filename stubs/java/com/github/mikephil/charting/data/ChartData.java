// Stand-in for MPAndroidChart's ChartData: the data sets a chart draws, their x/y range and the
// value label settings; only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<D extends IDataSet<? extends Entry>> {

    private final List<D> dataSets;
    private float xMin, xMax, yMin, yMax;
    private float valueTextSize = 10f;
    private IValueFormatter valueFormatter;
    private boolean highlightEnabled = true;

    protected ChartData(List<D> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<D>() : dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public D getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public List<D> getDataSets() {
        return dataSets;
    }

    /** Works out the range again, after a data set's entries were replaced. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (D set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (D set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** The range is only meaningful while getEntryCount() is above 0. */
    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Null when none was set: the chart then prints the plain number. */
    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Kept only: these charts highlight nothing. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }
}
