/*
 * Holds one entry of the LastThirdMonth array in the rank-details JSON, with the same five keys as
 * LastMonth. Gson creates it through the default constructor and assigns the fields by reflection.
 * The setters overwrite values without any checks.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserRankDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastThirdMonth {

    @SerializedName("MonthName")
    @Expose
    private String monthName;
    /**
     * A missing "Ranks" key leaves this null rather than 0, so comparisons or sorting on rank must
     * treat null first.
     */
    @SerializedName("Ranks")
    @Expose
    private Integer ranks;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("TotalSaleAmount")
    @Expose
    private Double totalSaleAmount;
    @SerializedName("TotalQuantity")
    @Expose
    private Integer totalQuantity;

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public Integer getRanks() {
        return ranks;
    }

    public void setRanks(Integer ranks) {
        this.ranks = ranks;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Double getTotalSaleAmount() {
        return totalSaleAmount;
    }

    public void setTotalSaleAmount(Double totalSaleAmount) {
        this.totalSaleAmount = totalSaleAmount;
    }

    public Integer getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(Integer totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

}
