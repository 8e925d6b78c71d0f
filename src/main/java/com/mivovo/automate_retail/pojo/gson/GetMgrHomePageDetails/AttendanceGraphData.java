/*
 * Holds one point of an attendance series: a date string together with the total and reported
 * counts for that date, filled by Gson from the matching JSON keys.
 */
package com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceGraphData {

    /**
     * The date is kept as the raw JSON string; no date parsing or format check happens here, so
     * text in any format is accepted.
     */
    @SerializedName("AttendanceDate")
    @Expose
    private String attendanceDate;
    @SerializedName("TotalFIS")
    @Expose
    private Integer totalFIS;
    @SerializedName("ReportedFIS")
    @Expose
    private Integer reportedFIS;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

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
