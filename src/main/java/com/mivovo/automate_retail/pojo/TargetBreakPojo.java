/*
 * Holds one category row of target against achieved figures for the target_break_each_row layout.
 * All numbers are stored as raw strings and converted only when a bound getter is called.
 * Quantities are parsed and passed to UserInterfaceUtils.formatLacs, amounts are parsed and
 * divided by 100000, and the percentage is shown as stored. Because parsing happens on every read,
 * a null or non-numeric value set through the constructor or a setter fails only when the row is
 * bound.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

import java.util.Locale;

@LayoutResource(R.layout.target_break_each_row)
public class TargetBreakPojo {

    String categoryName;
    String totalQty;
    String targetQty;
    String totalAmt;
    String targetAmt;
    String percentage;

    public TargetBreakPojo(String categoryName, String totalQty, String targetQty, String totalAmt, String targetAmt, String percentage) {
        this.categoryName = categoryName;
        this.totalQty = totalQty;
        this.targetQty = targetQty;
        this.totalAmt = totalAmt;
        this.targetAmt = targetAmt;
        this.percentage = percentage;
    }

    @BindField(id = R.id.categoryName)
    public String getCategoryName() {
        return categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @BindField(id = R.id.totalQty)
    public String getTotalQty() {
        // Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException
        // on null, and it does so on every call rather than once at construction.
        return UserInterfaceUtils.formatLacs(Double.valueOf(totalQty));
    }
    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    @BindField(id = R.id.targetQty)
    public String getTargetQty() {
        return UserInterfaceUtils.formatLacs(Double.valueOf(targetQty));
    }
    public void setTargetQty(String targetQty) {
        this.targetQty = targetQty;
    }

    @BindField(id = R.id.percentage)
    public String getPercentage() {
        return percentage;
    }
    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    @BindField(id = R.id.totalAmt)
    public String getTotalAmt() {
        // Divides by 100000 and keeps two decimals, so "250000" gives 2.50 and "123456" gives
        // 1.23. Locale.ENGLISH keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.ENGLISH, "%.2f", Double.valueOf(totalAmt) / 100000);
    }
    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    @BindField(id = R.id.targetAmt)
    public String getTargetAmt() {
        return String.format(Locale.ENGLISH, "%.2f", Double.valueOf(targetAmt) / 100000);
    }
    public void setTargetAmt(String targetAmt) {
        this.targetAmt = targetAmt;
    }
}
