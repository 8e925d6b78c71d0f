// Stand-in for MPAndroidChart's LineDataSet: a line with a circle at each point; only the members
// this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float lineWidth = 1f;
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadius = 4f;
    private int circleHoleColor = Color.WHITE;
    private float circleHoleRadius = 2f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColorHole(int color) {
        circleHoleColor = color;
    }

    @Override
    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    /** A hole is drawn only when it is smaller than the circle. */
    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    @Override
    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }
}
