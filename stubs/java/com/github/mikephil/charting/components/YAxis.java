// Stand-in for MPAndroidChart's YAxis: this app only switches both off, so the chart draws no
// y labels; only the members this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
