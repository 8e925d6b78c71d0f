// Stand-in for MPAndroidChart's IAxisValueFormatter: turns a position on an axis into its label;
// only the members this app uses.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    /** value is the position of the label on the axis (for the x axis, an entry's x). */
    String getFormattedValue(float value, AxisBase axis);
}
