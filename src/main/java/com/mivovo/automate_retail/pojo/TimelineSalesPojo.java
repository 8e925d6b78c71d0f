/*
 * Holds one timeline date with its sales and incentive status, all fixed in the constructor and
 * read through getters.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport.AllSale;

import java.util.List;

/**
 * One date of the month timeline ("dd MMM yyyy") with the sales reported for it.
 */
public class TimelineSalesPojo {

    private String date;
    private List<AllSale> allSales;
    private String incentiveStatus;
    private String percentage;

    public TimelineSalesPojo(String date, List<AllSale> allSales, String incentiveStatus, String percentage) {
        this.date = date;
        // The list is stored by reference, so the caller's later changes to it show through
        // getAllSales.
        this.allSales = allSales;
        this.incentiveStatus = incentiveStatus;
        this.percentage = percentage;
    }

    public String getDate() {
        return date;
    }

    public List<AllSale> getAllSales() {
        return allSales;
    }

    public String getIncentiveStatus() {
        return incentiveStatus;
    }
}
