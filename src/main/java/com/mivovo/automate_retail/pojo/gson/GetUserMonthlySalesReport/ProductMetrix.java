/*
 * Holds one per-product line of a monthly sales report and also serves as a row model for the
 * achieved-details layout. Gson fills the annotated fields from the ProductMetrix list of
 * UserMonthlySalesData. Three getters are bound to views: quantity, amount and a category-prefixed
 * product label that is computed when read. The with methods assign and return the same instance,
 * so you can chain them.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport;

import com.mivovo.automate_retail.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

/**
 * Names the achieved-details row layout whose view ids the BindField getters reference.
 */
@LayoutResource(R.layout.achieved_details_each_row)
public class ProductMetrix {

    @SerializedName("ProductCategoryId")
    @Expose
    private Integer productCategoryId;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("ProductId")
    @Expose
    private Integer productId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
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
    /**
     * This field has no SerializedName or Expose. With a Gson configured to exclude fields that
     * lack Expose it is never read or written; otherwise it maps to its own field name.
     */
    private String productNameCombined;

    public Integer getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public ProductMetrix withProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
        return this;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ProductMetrix withCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public ProductMetrix withProductId(Integer productId) {
        this.productId = productId;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public ProductMetrix withProductName(String productName) {
        this.productName = productName;
        return this;
    }

    /**
     * Bound to the sale-quantity view as an Integer, so the row gets the boxed number, not
     * preformatted text.
     */
    @BindField(id = R.id.achieved_details_each_row__totalSaleQty)
    public Integer getTotalSaleQty() {
        return totalSaleQty;
    }

    public void setTotalSaleQty(Integer totalSaleQty) {
        this.totalSaleQty = totalSaleQty;
    }

    public ProductMetrix withTotalSaleQty(Integer totalSaleQty) {
        this.totalSaleQty = totalSaleQty;
        return this;
    }

    /**
     * Bound to the sale-amount view as an unrounded Double.
     */
    @BindField(id = R.id.achieved_details_each_row__totalSaleAmt)
    public Double getTotalSaleAmt() {
        return totalSaleAmt;
    }

    public void setTotalSaleAmt(Double totalSaleAmt) {
        this.totalSaleAmt = totalSaleAmt;
    }

    public ProductMetrix withTotalSaleAmt(Double totalSaleAmt) {
        this.totalSaleAmt = totalSaleAmt;
        return this;
    }

    public Integer getTargetQty() {
        return targetQty;
    }

    public void setTargetQty(Integer targetQty) {
        this.targetQty = targetQty;
    }

    public ProductMetrix withTargetQty(Integer targetQty) {
        this.targetQty = targetQty;
        return this;
    }

    public Double getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(Double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public ProductMetrix withTargetAmount(Double targetAmount) {
        this.targetAmount = targetAmount;
        return this;
    }

    /**
     * The bound product label is derived on each call and does not read productNameCombined.
     */
    @BindField(id = R.id.achieved_details_each_row__product_name)
    public String getProductNameCombined() {
        // Joins category and product with a spaced dash, e.g. "Soap" and "Bar" give "Soap - Bar";
        // a null part appears as "null".
        return getCategoryName()+" - "+productName;
    }

    /**
     * The value stored here does not affect getProductNameCombined, which always derives the label
     * from category and product name.
     */
    public void setProductNameCombined(String productNameCombined) {
        this.productNameCombined = productNameCombined;
    }

}
