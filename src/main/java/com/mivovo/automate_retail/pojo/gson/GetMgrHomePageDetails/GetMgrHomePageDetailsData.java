/*
 * Holds the top-level data of a manager home page response as Gson builds it. Each JSON key holds
 * an array, which Gson turns into a List of the matching type from this package, such as Metrix,
 * Target or AttendanceGraphData. Each field starts null, and Gson replaces it only when its key is
 * present, so a missing key leaves null while an empty JSON array gives an empty list. The getters
 * return the held list itself and the setters store the given reference, so a change made through
 * either one is seen by every holder.
 */
package com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMgrHomePageDetailsData {

    /**
     * Like every field here, this is a List, so a caller that wants one record must check for null
     * and for size zero before calling get(0), which otherwise throws.
     */
    @SerializedName("UserDetails")
    @Expose
    private List<UserDetail> userDetails = null;
    @SerializedName("Roles")
    @Expose
    private List<Role> roles = null;
    @SerializedName("Metrix")
    @Expose
    private List<Metrix> metrix = null;
    @SerializedName("LastTwoDaySale")
    @Expose
    private List<LastTwoDaySale> lastTwoDaySale = null;
    @SerializedName("Target")
    @Expose
    private List<Target> target = null;
    @SerializedName("Attendance")
    @Expose
    private List<Attendance> attendance = null;
    @SerializedName("AttendanceGraphData")
    @Expose
    private List<AttendanceGraphData> attendanceGraphData = null;
    @SerializedName("StockIssueGraphData")
    @Expose
    private List<StockIssueGraphData> stockIssueGraphData = null;

    public List<UserDetail> getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(List<UserDetail> userDetails) {
        this.userDetails = userDetails;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public List<Metrix> getMetrix() {
        return metrix;
    }

    public void setMetrix(List<Metrix> metrix) {
        this.metrix = metrix;
    }

    public List<LastTwoDaySale> getLastTwoDaySale() {
        return lastTwoDaySale;
    }

    public void setLastTwoDaySale(List<LastTwoDaySale> lastTwoDaySale) {
        this.lastTwoDaySale = lastTwoDaySale;
    }

    public List<Target> getTarget() {
        return target;
    }

    public void setTarget(List<Target> target) {
        this.target = target;
    }

    public List<Attendance> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<Attendance> attendance) {
        this.attendance = attendance;
    }

    public List<AttendanceGraphData> getAttendanceGraphData() {
        return attendanceGraphData;
    }

    public void setAttendanceGraphData(List<AttendanceGraphData> attendanceGraphData) {
        this.attendanceGraphData = attendanceGraphData;
    }

    public List<StockIssueGraphData> getStockIssueGraphData() {
        return stockIssueGraphData;
    }

    public void setStockIssueGraphData(List<StockIssueGraphData> stockIssueGraphData) {
        this.stockIssueGraphData = stockIssueGraphData;
    }

}
