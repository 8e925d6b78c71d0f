/*
 * Holds sales totals and targets for the manager home page, mapped by Gson from the same four keys
 * as the Target type in the GetFISHomePageDetails package. It is still a separate class, so one
 * cannot be assigned to the other without copying the fields across.
 */
package com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Target {

    @SerializedName("TotalSaleQty")
    @Expose
    private Integer totalSaleQty;
    @SerializedName("TotalSaleAmt")
    @Expose
    private Double totalSaleAmt;
    @SerializedName("TargetQty")
    @Expose
    private Integer targetQty;
    /**
     * Double amounts are stored as parsed, and a key with no value leaves null rather than 0.0.
     */
    @SerializedName("TargetAmount")
    @Expose
    private Double targetAmount;

    public Integer getTotalSaleQty() {
        return totalSaleQty;
    }

    public void setTotalSaleQty(Integer totalSaleQty) {
        this.totalSaleQty = totalSaleQty;
    }

    public Double getTotalSaleAmt() {
        return totalSaleAmt;
    }

    public void setTotalSaleAmt(Double totalSaleAmt) {
        this.totalSaleAmt = totalSaleAmt;
    }

    public Integer getTargetQty() {
        return targetQty;
    }

    public void setTargetQty(Integer targetQty) {
        this.targetQty = targetQty;
    }

    public Double getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(Double targetAmount) {
        this.targetAmount = targetAmount;
    }

}
