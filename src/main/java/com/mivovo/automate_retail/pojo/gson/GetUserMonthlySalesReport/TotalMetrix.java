/*
 * Holds one user's report-wide totals: achieved amount and quantity beside target quantity and
 * amount, filled by Gson from the TotalMetrix list of UserMonthlySalesData. Each field has a
 * setter and a with method that assigns and returns this same instance for chaining.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalMetrix {

    @SerializedName("UserId")
    @Expose
    private Integer userId;
    /**
     * Amounts are boxed Doubles and quantities boxed Integers, so any of them may be null when the
     * JSON lacks the key; unboxing needs a check.
     */
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("TotalQuantity")
    @Expose
    private Integer totalQuantity;
    @SerializedName("TargetQty")
    @Expose
    private Integer targetQty;
    @SerializedName("TargetAmount")
    @Expose
    private Double targetAmount;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Mutates and returns this object rather than a new one.
     */
    public TotalMetrix withUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public TotalMetrix withTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    public Integer getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(Integer totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public TotalMetrix withTotalQuantity(Integer totalQuantity) {
        this.totalQuantity = totalQuantity;
        return this;
    }

    public Integer getTargetQty() {
        return targetQty;
    }

    public void setTargetQty(Integer targetQty) {
        this.targetQty = targetQty;
    }

    public TotalMetrix withTargetQty(Integer targetQty) {
        this.targetQty = targetQty;
        return this;
    }

    public Double getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(Double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public TotalMetrix withTargetAmount(Double targetAmount) {
        this.targetAmount = targetAmount;
        return this;
    }

}
