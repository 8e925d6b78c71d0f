/*
 * Holds one day of a user's monthly attendance, with separate time, reporter id and reporter name
 * for the in mark and the out mark. Gson fills it by the JSON keys in SerializedName, and it has
 * no layout binding. Every value is either a String or a boxed Integer, so each one is null when
 * its key is absent.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserMonthlyInOutAttendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserMonthlyInOutAttendanceData {

    /**
     * The date comes as a String and is never parsed here, so any ordering or comparison of days
     * depends on how the server formats it.
     */
    @SerializedName("AttendanceDate")
    @Expose
    private String attendanceDate;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    /**
     * The in and out times are stored as separate strings, so a day with only one mark leaves the
     * other time null.
     */
    @SerializedName("InAttendanceTime")
    @Expose
    private String inAttendanceTime;
    @SerializedName("InReporterId")
    @Expose
    private Integer inReporterId;
    @SerializedName("InReportedBy")
    @Expose
    private String inReportedBy;
    @SerializedName("OutAttendanceTime")
    @Expose
    private String outAttendanceTime;
    @SerializedName("OutReporterId")
    @Expose
    private Integer outReporterId;
    @SerializedName("OutReportedBy")
    @Expose
    private String outReportedBy;
    /**
     * Unlike the other keys this one starts lowercase, so the SerializedName text must match that
     * exact casing; it is typed String, so callers compare text rather than reading a boolean.
     */
    @SerializedName("isHalfDay")
    @Expose
    private String isHalfDay;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getInAttendanceTime() {
        return inAttendanceTime;
    }

    public void setInAttendanceTime(String inAttendanceTime) {
        this.inAttendanceTime = inAttendanceTime;
    }

    public Integer getInReporterId() {
        return inReporterId;
    }

    public void setInReporterId(Integer inReporterId) {
        this.inReporterId = inReporterId;
    }

    public String getInReportedBy() {
        return inReportedBy;
    }

    public void setInReportedBy(String inReportedBy) {
        this.inReportedBy = inReportedBy;
    }

    public String getOutAttendanceTime() {
        return outAttendanceTime;
    }

    public void setOutAttendanceTime(String outAttendanceTime) {
        this.outAttendanceTime = outAttendanceTime;
    }

    public Integer getOutReporterId() {
        return outReporterId;
    }

    public void setOutReporterId(Integer outReporterId) {
        this.outReporterId = outReporterId;
    }

    public String getOutReportedBy() {
        return outReportedBy;
    }

    public void setOutReportedBy(String outReportedBy) {
        this.outReportedBy = outReportedBy;
    }

    public String getIsHalfDay() {
        return isHalfDay;
    }

    public void setIsHalfDay(String isHalfDay) {
        this.isHalfDay = isHalfDay;
    }
}
