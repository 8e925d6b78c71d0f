/*
 * Carries the login response for one employee. Gson fills each private field from the JSON key
 * named in its @SerializedName, and the getters, setters and chainable with methods then read or
 * replace those fields with no checks or conversion. Besides the employee's own details, it holds
 * an access token, manager contact details, branch details and a list of UserRole entries. Every
 * field is a boxed type or a reference, so any key absent from the response leaves that field
 * null, and callers must check before unboxing, for example before using getEmpId() as an int.
 */
package com.mivovo.automate_retail.pojo.gson.LogIn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogInData {

    @SerializedName("EmpId")
    @Expose
    private Integer empId;
    /**
     * The JSON key is "Empcode" with a lower-case c, so a response that spells it differently
     * leaves this field null.
     */
    @SerializedName("Empcode")
    @Expose
    private String empcode;
    @SerializedName("EmployeeName")
    @Expose
    private String employeeName;
    @SerializedName("Designation")
    @Expose
    private String designation;
    @SerializedName("City")
    @Expose
    private String city;
    /**
     * The key is the lower-case "accessToken", and the value is stored and returned as the exact
     * string received.
     */
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("ProfilePic")
    @Expose
    private String profilePic;
    /**
     * A JSON true or false maps to this Boolean, but a missing key gives null, and unboxing null
     * in an if statement throws NullPointerException.
     */
    @SerializedName("bitGender")
    @Expose
    private Boolean bitGender;
    @SerializedName("ManagerId")
    @Expose
    private Integer managerId;
    /**
     * The field iMEINo maps to the key "iMEINo" and its accessors use the form IMEINo, so the key,
     * not the Java name, is what the response must match.
     */
    @SerializedName("iMEINo")
    @Expose
    private String iMEINo;
    @SerializedName("ManagerName")
    @Expose
    private String managerName;
    @SerializedName("ManagerPhone")
    @Expose
    private String managerPhone;
    @SerializedName("ManagerEmail")
    @Expose
    private String managerEmail;
    /**
     * The Java field starts with a lower-case f while the key is "FCMDeviceId"; the accessors are
     * getFCMDeviceId and setFCMDeviceId.
     */
    @SerializedName("FCMDeviceId")
    @Expose
    private String fCMDeviceId;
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
     * This stays null until Gson sets it, so getUserRoles() returns null, not an empty list, when
     * the response has no "userRoles" key.
     */
    @SerializedName("userRoles")
    @Expose
    private List<UserRole> userRoles = null;

    public Integer getEmpId() {
        return empId;
    }

    public void setEmpId(Integer empId) {
        this.empId = empId;
    }

    /**
     * Assigns the field and returns this same object, so with calls chain on one instance; for
     * example, new LogInData().withEmpId(7).withBranchId(3) gives one object with both fields set.
     */
    public LogInData withEmpId(Integer empId) {
        this.empId = empId;
        return this;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public LogInData withEmployeeName(String employeeName) {
        this.employeeName = employeeName;
        return this;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public LogInData withDesignation(String designation) {
        this.designation = designation;
        return this;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public LogInData withCity(String city) {
        this.city = city;
        return this;
    }

    public String getEmpcode() {
        return empcode;
    }

    public void setEmpcode(String empcode) {
        this.empcode = empcode;
    }

    public LogInData withEmpcode(String empcode) {
        this.empcode = empcode;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public LogInData withAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public LogInData withProfilePic(String profilePic) {
        this.profilePic = profilePic;
        return this;
    }

    public Boolean getBitGender() {
        return bitGender;
    }

    public void setBitGender(Boolean bitGender) {
        this.bitGender = bitGender;
    }

    public LogInData withBitGender(Boolean bitGender) {
        this.bitGender = bitGender;
        return this;
    }

    public Integer getManagerId() {
        return managerId;
    }

    public void setManagerId(Integer managerId) {
        this.managerId = managerId;
    }

    public LogInData withManagerId(Integer managerId) {
        this.managerId = managerId;
        return this;
    }

    public String getIMEINo() {
        return iMEINo;
    }

    public void setIMEINo(String iMEINo) {
        this.iMEINo = iMEINo;
    }

    public LogInData withIMEINo(String iMEINo) {
        this.iMEINo = iMEINo;
        return this;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public LogInData withManagerName(String managerName) {
        this.managerName = managerName;
        return this;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public LogInData withManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
        return this;
    }

    public String getManagerEmail() {
        return managerEmail;
    }

    public void setManagerEmail(String managerEmail) {
        this.managerEmail = managerEmail;
    }

    public LogInData withManagerEmail(String managerEmail) {
        this.managerEmail = managerEmail;
        return this;
    }

    public String getFCMDeviceId() {
        return fCMDeviceId;
    }

    public void setFCMDeviceId(String fCMDeviceId) {
        this.fCMDeviceId = fCMDeviceId;
    }

    public LogInData withFCMDeviceId(String fCMDeviceId) {
        this.fCMDeviceId = fCMDeviceId;
        return this;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public LogInData withBranchId(Integer branchId) {
        this.branchId = branchId;
        return this;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public LogInData withBranchName(String branchName) {
        this.branchName = branchName;
        return this;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public LogInData withBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
        return this;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object's
     * roles.
     */
    public List<UserRole> getUserRoles() {
        return userRoles;
    }

    /**
     * Keeps the given reference as it is, so later edits to the passed list are visible through
     * getUserRoles().
     */
    public void setUserRoles(List<UserRole> userRoles) {
        this.userRoles = userRoles;
    }

    public LogInData withUserRoles(List<UserRole> userRoles) {
        this.userRoles = userRoles;
        return this;
    }

}
