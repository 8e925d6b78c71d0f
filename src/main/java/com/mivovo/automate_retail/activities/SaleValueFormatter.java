package com.mivovo.automate_retail.activities;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Labels each point of the trend chart with the sale label at the entry's x (its index).
 */
public class SaleValueFormatter implements IValueFormatter {

    private String[] labels;

    public SaleValueFormatter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        int index = Math.round(entry.getX());
        return index >= 0 && index < labels.length ? labels[index] : "";
    }
}
