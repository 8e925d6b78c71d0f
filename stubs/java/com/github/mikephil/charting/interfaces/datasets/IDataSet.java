// Stand-in for MPAndroidChart's IDataSet: what a chart reads from a data set to draw it; only the
// members this app's charts use.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<E extends Entry> {

    String getLabel();

    int getEntryCount();

    E getEntryForIndex(int index);

    int getColor();

    boolean isDrawValuesEnabled();

    int getValueTextColor();
}
