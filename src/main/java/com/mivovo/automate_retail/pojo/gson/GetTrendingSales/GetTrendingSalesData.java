/*
 * Gson reads the month and year as text and the totals as boxed numbers. A list of these forms the
 * trend.
 */
package com.mivovo.automate_retail.pojo.gson.GetTrendingSales;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One month of the user's sales trend.
 */
public class GetTrendingSalesData {

    @SerializedName("MonthName")
    @Expose
    private String monthName;
    @SerializedName("YearName")
    @Expose
    private String yearName;
    /**
     * Double amount and Integer quantity: either is null when its key is missing, so check before
     * unboxing.
     */
    @SerializedName("TotalSaleAmount")
    @Expose
    private Double totalSaleAmount;
    @SerializedName("TotalQuantity")
    @Expose
    private Integer totalQuantity;

    public String getMonthName() {
        return monthName;
    }

    public String getYearName() {
        return yearName;
    }

    public Double getTotalSaleAmount() {
        return totalSaleAmount;
    }

    public Integer getTotalQuantity() {
        return totalQuantity;
    }
}
