/*
 * One row of the Table array. Gson fills the six private fields from the matching JSON keys. The
 * getters only read them back; there are no setters and no checks.
 */
package com.mivovo.automate_retail.pojo.gson.GetPendingSKUDisplay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A new SKU display that a team member asked for; CreatedBy is the requester's name.
 */
public class Table {

    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * Kept as the server's text. A key missing from the JSON leaves its field null.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    /**
     * Read from the key FISRemark; its getter keeps the upper-case name getFISRemark.
     */
    @SerializedName("FISRemark")
    @Expose
    private String fisRemark;

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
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

    public String getFISRemark() {
        return fisRemark;
    }
}
