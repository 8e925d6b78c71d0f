/*
 * Holds one absconding record from a JSON response that Gson fills by the keys in SerializedName,
 * and that a row layout renders through three BindField getters. Only user name, effective date
 * and branch name reach the row. The effective-date getter adds a text prefix for display, while
 * the field keeps the raw value.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserAbsconding;

import com.mivovo.automate_retail.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

import java.util.Locale;

/**
 * Ties this model to the absconding row layout, whose view ids the BindField getters below
 * reference.
 */
@LayoutResource(R.layout.tl_absconding_each_row)
public class GetUserAbscondingData {

    @SerializedName("AbscondingID")
    @Expose
    private Integer abscondingID;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("EffectiveDate")
    @Expose
    private String effectiveDate;
    @SerializedName("ReportedById")
    @Expose
    private Integer reportedById;
    @SerializedName("ReportedByName")
    @Expose
    private String reportedByName;
    @SerializedName("ReportedDate")
    @Expose
    private String reportedDate;
    @SerializedName("Remark")
    @Expose
    private String remark;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("ContactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("BranchName")
    @Expose
    private String branchName;

    public Integer getAbscondingID() {
        return abscondingID;
    }

    public void setAbscondingID(Integer abscondingID) {
        this.abscondingID = abscondingID;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Paired with the user-name view of the row.
     */
    @BindField(id = R.id.tl_absconding__each_row__user_name)
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The bound getter adds a display prefix, so code that needs the bare date must read the field
     * via Gson output or another path, not this getter.
     */
    @BindField(id = R.id.tl_absconding__each_row__effective_date)
    public String getEffectiveDate() {
        // Formats with a fixed English locale as "Absconding from " plus the stored value, e.g. X
        // becomes "Absconding from X"; a null date prints as "Absconding from null".
        return String.format(Locale.ENGLISH,"%s %s","Absconding from",effectiveDate);
    }

    /**
     * Stores the value unchanged, so the prefix is never written back into the field.
     */
    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public Integer getReportedById() {
        return reportedById;
    }

    public void setReportedById(Integer reportedById) {
        this.reportedById = reportedById;
    }

    public String getReportedByName() {
        return reportedByName;
    }

    public void setReportedByName(String reportedByName) {
        this.reportedByName = reportedByName;
    }

    public String getReportedDate() {
        return reportedDate;
    }

    public void setReportedDate(String reportedDate) {
        this.reportedDate = reportedDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    /**
     * Paired with the branch-name view of the row.
     */
    @BindField(id = R.id.tl_absconding__each_row__branch_name)
    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
