/*
 * Gson fills every field from its key; all seven are strings kept as sent, read through plain
 * getters with no parsing.
 */
package com.mivovo.automate_retail.pojo.gson.GetOutOfStockReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A stock issue that a team member reported; ReportedBy is the reporter's name.
 */
public class GetOutOfStockReportData {

    @SerializedName("ReportedBy")
    @Expose
    private String reportedBy;
    /**
     * The reported date is a string; a missing key leaves it null, so sorting or parsing by it
     * needs a null check.
     */
    @SerializedName("ReportedDate")
    @Expose
    private String reportedDate;
    @SerializedName("Remark")
    @Expose
    private String remark;
    /**
     * Dealer and branch come as names only, with no ids, so they can be shown but not matched
     * against id lists.
     */
    @SerializedName("DealerName")
    @Expose
    private String dealerName;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("ProductName")
    @Expose
    private String productName;

    public String getReportedBy() {
        return reportedBy;
    }

    public String getReportedDate() {
        return reportedDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getProductName() {
        return productName;
    }
}
