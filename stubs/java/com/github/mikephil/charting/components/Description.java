// Stand-in for MPAndroidChart's Description: the chart's description label, which this app only
// switches off (it has no text, so nothing is drawn); only the members this app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
