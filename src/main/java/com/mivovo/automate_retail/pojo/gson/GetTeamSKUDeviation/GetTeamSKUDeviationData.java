/*
 * Holds one row of a team SKU deviation response that Gson fills from JSON keys named in
 * SerializedName, and that a row layout displays through getters marked with BindField. Gson reads
 * and writes the fields directly, while the bound getters supply the text for each view. As a
 * result, getProductName shows a combined label but the productName field keeps the raw value.
 */
package com.mivovo.automate_retail.pojo.gson.GetTeamSKUDeviation;

import com.mivovo.automate_retail.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

/**
 * Names the row layout whose views the BindField getters below are paired with, so each view id
 * used below must exist in that layout.
 */
@LayoutResource(R.layout.tl_display_deviation_each_row)
public class GetTeamSKUDeviationData {

    @SerializedName("DisplaySKUId")
    @Expose
    private Integer displaySKUId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("ProductId")
    @Expose
    private Integer productId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("ProductCode")
    @Expose
    private String productCode;
    @SerializedName("ProductDesc")
    @Expose
    private String productDesc;
    @SerializedName("ProductConfig")
    @Expose
    private String productConfig;
    @SerializedName("Unit")
    @Expose
    private Integer unit;
    /**
     * Kept as a boxed Integer, so it stays null when the JSON omits the key rather than defaulting
     * to zero; callers that unbox it must check first.
     */
    @SerializedName("Deviation")
    @Expose
    private Integer deviation;
    @SerializedName("ReportedDate")
    @Expose
    private String reportedDate;
    @SerializedName("ReporterId")
    @Expose
    private Integer reporterId;
    @SerializedName("ReportedBy")
    @Expose
    private String reportedBy;
    @SerializedName("DealerId")
    @Expose
    private Integer dealerId;
    @SerializedName("DealerName")
    @Expose
    private String dealerName;
    @SerializedName("ProductCategoryId")
    @Expose
    private Integer productCategoryId;

    public Integer getDisplaySKUId() {
        return displaySKUId;
    }

    public void setDisplaySKUId(Integer displaySKUId) {
        this.displaySKUId = displaySKUId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    /**
     * Paired with the branch-name view of the row layout, so the raw branch name shows as is.
     */
    @BindField(id = R.id.tl_display_each_row__branch_name)
    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * This bound getter feeds the product-name view with a combined label, not the stored field.
     */
    @BindField(id = R.id.tl_display_sku__each_row__sku_name)
    public String getProductName() {
        // Concatenates category and product with a spaced dash, e.g. category "Soap" and product
        // "Bar" give "Soap - Bar"; Java string concatenation turns a null part into the text
        // "null", as in "null - Bar".
        return categoryName + " - " + productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductConfig() {
        return productConfig;
    }

    public void setProductConfig(String productConfig) {
        this.productConfig = productConfig;
    }

    public Integer getUnit() {
        return unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public Integer getDeviation() {
        return deviation;
    }

    public void setDeviation(Integer deviation) {
        this.deviation = deviation;
    }

    /**
     * Paired with the reported-date view, which shows the date string exactly as the JSON
     * delivered it, with no parsing or reformatting.
     */
    @BindField(id = R.id.tl_display_each_row__reported_date)
    public String getReportedDate() {
        return reportedDate;
    }

    public void setReportedDate(String reportedDate) {
        this.reportedDate = reportedDate;
    }

    public Integer getReporterId() {
        return reporterId;
    }

    public void setReporterId(Integer reporterId) {
        this.reporterId = reporterId;
    }

    /**
     * Paired with the reporter-name view.
     */
    @BindField(id = R.id.tl_display_each_row__reporter_name)
    public String getReportedBy() {
        return reportedBy;
    }

    public void setReportedBy(String reportedBy) {
        this.reportedBy = reportedBy;
    }

    public Integer getDealerId() {
        return dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public Integer getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    /**
     * Returns the raw category, unlike getProductName, which prefixes it to the product name.
     */
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
