// Stand-in for MPAndroidChart's ILineDataSet: a data set drawn as a line with a circle at each
// point; only the members this app's charts use.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    /** In dp, as are the radii. */
    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    int getCircleHoleColor();

    float getCircleHoleRadius();
}
