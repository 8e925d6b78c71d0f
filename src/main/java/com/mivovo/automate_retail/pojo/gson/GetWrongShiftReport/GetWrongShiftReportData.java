/*
 * Gson fills six text fields from the report's keys: reporter name and contact, dealer, branch,
 * remark and date. Nothing is parsed or checked here.
 */
package com.mivovo.automate_retail.pojo.gson.GetWrongShiftReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A team member's report of a wrong dealer, branch or shift, with the reporter's phone.
 */
public class GetWrongShiftReportData {

    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * ContactNumber is text, so leading zeros or symbols survive as sent.
     */
    @SerializedName("ContactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("DealerName")
    @Expose
    private String dealerName;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("Remark")
    @Expose
    private String remark;
    /**
     * ReportedDate stays as the server's text.
     */
    @SerializedName("ReportedDate")
    @Expose
    private String reportedDate;

    public String getUserName() {
        return userName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getRemark() {
        return remark;
    }

    public String getReportedDate() {
        return reportedDate;
    }
}
