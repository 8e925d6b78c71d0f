/*
 * Holds one row of the time part of an attendance deviation report: a user's contact details,
 * branch and dealer, the shift start, the recorded in-time and a late-reported value, all read by
 * Gson from the keys in @SerializedName. Each field has a getter, a setter and a with-method that
 * assigns the field and returns the same object for chaining. The class carries no layout or
 * view-binding annotations.
 */
package com.mivovo.automate_retail.pojo.gson.GetTeamAttendanceDeviationReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeMatrix {

    /**
     * Ids are boxed Integers and every field starts null, so a missing JSON key leaves null rather
     * than zero or an empty string.
     */
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ContactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("DealerId")
    @Expose
    private Integer dealerId;
    @SerializedName("DealerName")
    @Expose
    private String dealerName;
    /**
     * The shift start and the attendance in-time are kept as raw Strings exactly as the JSON gives
     * them, and nothing here parses or compares them, so any lateness calculation has to parse
     * them itself.
     */
    @SerializedName("ShiftFromTime")
    @Expose
    private String shiftFromTime;
    @SerializedName("InAttendanceTime")
    @Expose
    private String inAttendanceTime;
    /**
     * lateReported is a String, not a boolean or a number, so code that treats it as a flag or a
     * duration has to interpret the text itself.
     */
    @SerializedName("LateReported")
    @Expose
    private String lateReported;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Returns this after assigning, so new TimeMatrix().withUserId(7).withName("A") builds one
     * object with userId 7 and name A. These methods write the same fields as the setters, so the
     * last call on a field wins.
     */
    public TimeMatrix withUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TimeMatrix withName(String name) {
        this.name = name;
        return this;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public TimeMatrix withContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public TimeMatrix withEmail(String email) {
        this.email = email;
        return this;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public TimeMatrix withBranchId(Integer branchId) {
        this.branchId = branchId;
        return this;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public TimeMatrix withBranchName(String branchName) {
        this.branchName = branchName;
        return this;
    }

    public Integer getDealerId() {
        return dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public TimeMatrix withDealerId(Integer dealerId) {
        this.dealerId = dealerId;
        return this;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public TimeMatrix withDealerName(String dealerName) {
        this.dealerName = dealerName;
        return this;
    }

    public String getShiftFromTime() {
        return shiftFromTime;
    }

    public void setShiftFromTime(String shiftFromTime) {
        this.shiftFromTime = shiftFromTime;
    }

    public TimeMatrix withShiftFromTime(String shiftFromTime) {
        this.shiftFromTime = shiftFromTime;
        return this;
    }

    public String getInAttendanceTime() {
        return inAttendanceTime;
    }

    public void setInAttendanceTime(String inAttendanceTime) {
        this.inAttendanceTime = inAttendanceTime;
    }

    /**
     * Setting the in-time does not change lateReported; the two are independent fields, and
     * nothing here keeps them consistent.
     */
    public TimeMatrix withInAttendanceTime(String inAttendanceTime) {
        this.inAttendanceTime = inAttendanceTime;
        return this;
    }

    public String getLateReported() {
        return lateReported;
    }

    public void setLateReported(String lateReported) {
        this.lateReported = lateReported;
    }

    /**
     * Returns this like the other with-methods, so it can end a chain, and a null argument clears
     * the stored value.
     */
    public TimeMatrix withLateReported(String lateReported) {
        this.lateReported = lateReported;
        return this;
    }

}
