/*
 * Holds two attendance counts that Gson fills from the "TotalFIS" and "ReportedFIS" keys. The
 * class does not compare them, so a reported count above the total is stored just as received.
 */
package com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attendance {

    @SerializedName("TotalFIS")
    @Expose
    private Integer totalFIS;
    @SerializedName("ReportedFIS")
    @Expose
    private Integer reportedFIS;

    public Integer getTotalFIS() {
        return totalFIS;
    }

    public void setTotalFIS(Integer totalFIS) {
        this.totalFIS = totalFIS;
    }

    public Integer getReportedFIS() {
        return reportedFIS;
    }

    public void setReportedFIS(Integer reportedFIS) {
        this.reportedFIS = reportedFIS;
    }

}
