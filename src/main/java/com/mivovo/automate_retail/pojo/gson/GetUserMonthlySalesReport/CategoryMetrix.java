/*
 * Holds one per-category line of a monthly sales report: achieved quantity and amount beside
 * target quantity and amount. Gson fills it from the CategoryMetrix list of UserMonthlySalesData.
 * Besides setters, each field has a with method that assigns the value and returns the same
 * instance, so you can chain calls. Unlike ProductMetrix, it carries no layout or view binding.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryMetrix {

    @SerializedName("ProductCategoryId")
    @Expose
    private Integer productCategoryId;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    /**
     * Quantities are boxed Integers and amounts boxed Doubles, so each may be null when the JSON
     * lacks the key.
     */
    @SerializedName("TotalSaleQty")
    @Expose
    private Integer totalSaleQty;
    @SerializedName("TotalSaleAmt")
    @Expose
    private Double totalSaleAmt;
    @SerializedName("TargetQty")
    @Expose
    private Integer targetQty;
    @SerializedName("TargetAmount")
    @Expose
    private Double targetAmount;

    public Integer getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    /**
     * Mutates and returns this instance rather than a copy, so a chain such as withCategoryName
     * then withTargetQty edits one object.
     */
    public CategoryMetrix withProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
        return this;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public CategoryMetrix withCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public Integer getTotalSaleQty() {
        return totalSaleQty;
    }

    public void setTotalSaleQty(Integer totalSaleQty) {
        this.totalSaleQty = totalSaleQty;
    }

    public CategoryMetrix withTotalSaleQty(Integer totalSaleQty) {
        this.totalSaleQty = totalSaleQty;
        return this;
    }

    public Double getTotalSaleAmt() {
        return totalSaleAmt;
    }

    public void setTotalSaleAmt(Double totalSaleAmt) {
        this.totalSaleAmt = totalSaleAmt;
    }

    public CategoryMetrix withTotalSaleAmt(Double totalSaleAmt) {
        this.totalSaleAmt = totalSaleAmt;
        return this;
    }

    public Integer getTargetQty() {
        return targetQty;
    }

    public void setTargetQty(Integer targetQty) {
        this.targetQty = targetQty;
    }

    public CategoryMetrix withTargetQty(Integer targetQty) {
        this.targetQty = targetQty;
        return this;
    }

    public Double getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(Double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public CategoryMetrix withTargetAmount(Double targetAmount) {
        this.targetAmount = targetAmount;
        return this;
    }

}
