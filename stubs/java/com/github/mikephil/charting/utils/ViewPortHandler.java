// Stand-in for MPAndroidChart's ViewPortHandler: the area of the chart view that the data is drawn
// in, handed to value formatters; only the members this app's charts use.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }
}
