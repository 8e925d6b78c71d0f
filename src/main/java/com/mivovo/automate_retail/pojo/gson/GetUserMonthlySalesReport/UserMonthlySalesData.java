/*
 * Wraps a monthly sales report response as four lists keyed TotalMetrix, CategoryMetrix,
 * ProductMetrix and AllSales, which Gson fills from matching JSON arrays. Each list starts null
 * and stays null when its key is absent, so callers must check before iterating. The with methods
 * assign a list and return this same instance for chaining.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserMonthlySalesData {

    @SerializedName("TotalMetrix")
    @Expose
    private List<TotalMetrix> totalMetrix = null;
    @SerializedName("CategoryMetrix")
    @Expose
    private List<CategoryMetrix> categoryMetrix = null;
    @SerializedName("ProductMetrix")
    @Expose
    private List<ProductMetrix> productMetrix = null;
    /**
     * Filled from the AllSales JSON array, and like the other lists it stays null if the key is
     * missing.
     */
    @SerializedName("AllSales")
    @Expose
    private List<AllSale> allSales = null;

    public List<TotalMetrix> getTotalMetrix() {
        return totalMetrix;
    }

    public void setTotalMetrix(List<TotalMetrix> totalMetrix) {
        this.totalMetrix = totalMetrix;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through this
     * object.
     */
    public UserMonthlySalesData withTotalMetrix(List<TotalMetrix> totalMetrix) {
        this.totalMetrix = totalMetrix;
        return this;
    }

    public List<CategoryMetrix> getCategoryMetrix() {
        return categoryMetrix;
    }

    public void setCategoryMetrix(List<CategoryMetrix> categoryMetrix) {
        this.categoryMetrix = categoryMetrix;
    }

    public UserMonthlySalesData withCategoryMetrix(List<CategoryMetrix> categoryMetrix) {
        this.categoryMetrix = categoryMetrix;
        return this;
    }

    public List<ProductMetrix> getProductMetrix() {
        return productMetrix;
    }

    public void setProductMetrix(List<ProductMetrix> productMetrix) {
        this.productMetrix = productMetrix;
    }

    public UserMonthlySalesData withProductMetrix(List<ProductMetrix> productMetrix) {
        this.productMetrix = productMetrix;
        return this;
    }

    public List<AllSale> getAllSales() {
        return allSales;
    }

    public void setAllSales(List<AllSale> allSales) {
        this.allSales = allSales;
    }

    public UserMonthlySalesData withAllSales(List<AllSale> allSales) {
        this.allSales = allSales;
        return this;
    }

}
