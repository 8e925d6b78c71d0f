/*
 * Gson fills every field from its key; all are strings kept as sent, so the lost date is not
 * parsed here.
 */
package com.mivovo.automate_retail.pojo.gson.GetOpportynityLossData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An opportunity loss that a team member reported; ReportedBy is the reporter's name.
 */
public class GetOpportynityLossData {

    @SerializedName("ReportedBy")
    @Expose
    private String reportedBy;
    /**
     * A missing date key leaves this null, so sorting or parsing by it needs a null check.
     */
    @SerializedName("LostDate")
    @Expose
    private String lostDate;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    /**
     * Where the loss happened is given only by the branch address, with no branch id or name.
     */
    @SerializedName("BranchAddress")
    @Expose
    private String branchAddress;
    @SerializedName("Remark")
    @Expose
    private String remark;

    public String getReportedBy() {
        return reportedBy;
    }

    public String getLostDate() {
        return lostDate;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getProductName() {
        return productName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getRemark() {
        return remark;
    }
}
