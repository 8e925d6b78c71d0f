/*
 * Holds one ranking entry parsed from JSON by Gson. Each private field is filled from the key
 * named in its @SerializedName, with the case matching exactly. Callers then read the values
 * through the plain getters. Instances arrive as the elements of GetUserRankDetailsData's
 * CurrentCity list.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserRankDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentCity {

    @SerializedName("MonthName")
    @Expose
    private String monthName;
    @SerializedName("KeyWord")
    @Expose
    private String keyWord;
    @SerializedName("Ranks")
    @Expose
    private Integer ranks;
    /**
     * All fields are boxed, so a key that is absent or sent as null leaves the field null. Then
     * int id = getUserId() throws NullPointerException.
     */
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

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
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
