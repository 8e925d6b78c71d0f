/*
 * The user's posting and today's attendance, filled by Gson from the keys shown; the manager's
 * UserDetail extends this class, so a field or key change here changes both home answers.
 */
package com.mivovo.automate_retail.pojo.gson.GetFISHomePageDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's posting (dealer, branch, shift, week off) and today's attendance times ("hh:mm a").
 */
public class UserDetail {

    @SerializedName("DealerId")
    @Expose
    private Integer dealerId;
    @SerializedName("DealerName")
    @Expose
    private String dealerName;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("BranchAddress")
    @Expose
    private String branchAddress;
    /**
     * Branch coordinates as boxed doubles; either is null when its key is absent, so check before
     * unboxing or building a location.
     */
    @SerializedName("BranchLat")
    @Expose
    private Double branchLat;
    @SerializedName("BranchLong")
    @Expose
    private Double branchLong;
    /**
     * Shift times and the week off day are kept as the strings sent, with no parsing here.
     */
    @SerializedName("ShiftFromTime")
    @Expose
    private String shiftFromTime;
    @SerializedName("ShiftToTime")
    @Expose
    private String shiftToTime;
    @SerializedName("WeekOffDay")
    @Expose
    private String weekOffDay;
    /**
     * Attendance times stay as strings; a missing key leaves the field null, which callers tell
     * apart from a recorded time.
     */
    @SerializedName("InAttendanceTime")
    @Expose
    private String inAttendanceTime;
    @SerializedName("OutAttendanceTime")
    @Expose
    private String outAttendanceTime;

    /**
     * Ids are boxed Integers and may be null.
     */
    public Integer getDealerId() {
        return dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public Double getBranchLat() {
        return branchLat;
    }

    public Double getBranchLong() {
        return branchLong;
    }

    public String getShiftFromTime() {
        return shiftFromTime;
    }

    public String getShiftToTime() {
        return shiftToTime;
    }

    public String getWeekOffDay() {
        return weekOffDay;
    }

    public String getInAttendanceTime() {
        return inAttendanceTime;
    }

    public String getOutAttendanceTime() {
        return outAttendanceTime;
    }
}
