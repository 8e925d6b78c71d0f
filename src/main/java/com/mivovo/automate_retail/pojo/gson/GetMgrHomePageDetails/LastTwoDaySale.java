package com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The sales of one day ("dd MMM yyyy"): amount and units.
 */
public class LastTwoDaySale {

    @SerializedName("SaleDate")
    @Expose
    private String saleDate;
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("TotalQuantity")
    @Expose
    private Integer totalQuantity;

    public String getSaleDate() {
        return saleDate;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Integer getTotalQuantity() {
        return totalQuantity;
    }
}
