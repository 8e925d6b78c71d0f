// Stand-in for MPAndroidChart's IValueFormatter: turns an entry's value into the label drawn at
// its point; only the members this app uses.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    /** value is entry's y; dataSetIndex is the index of entry's data set in the chart data. */
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
