/*
 * Holds one point of a stock issue series: a date string read from the "AttendanceDate" key and a
 * count read from "StockIssue", both filled by Gson and stored unchanged.
 */
package com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockIssueGraphData {

    @SerializedName("AttendanceDate")
    @Expose
    private String attendanceDate;
    /**
     * The count is an Integer, so an absent key leaves null rather than 0.
     */
    @SerializedName("StockIssue")
    @Expose
    private Integer stockIssue;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public Integer getStockIssue() {
        return stockIssue;
    }

    public void setStockIssue(Integer stockIssue) {
        this.stockIssue = stockIssue;
    }

}
