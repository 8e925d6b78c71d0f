/*
 * Holds one entry of the LastSecondMonth array in the rank-details JSON. Its five fields match
 * LastMonth, key for key. Gson sets them from the @SerializedName keys, and the getters return
 * them unchanged. Having a separate class gives that list its own element type.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserRankDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastSecondMonth {

    @SerializedName("MonthName")
    @Expose
    private String monthName;
    @SerializedName("Ranks")
    @Expose
    private Integer ranks;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    /**
     * Parsed as a double from the JSON number, so a fraction is kept. It is null when
     * "TotalSaleAmount" is absent.
     */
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
