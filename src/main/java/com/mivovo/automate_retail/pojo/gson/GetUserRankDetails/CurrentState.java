/*
 * Represents one ranking entry from the CurrentState array of the rank-details JSON. Gson creates
 * it through the default constructor and assigns the fields from the keys named in
 * @SerializedName. After parsing, callers read the values through the getters. JSON keys with no
 * matching field are ignored during parsing.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserRankDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentState {

    @SerializedName("MonthName")
    @Expose
    private String monthName;
    @SerializedName("KeyWord")
    @Expose
    private String keyWord;
    @SerializedName("Ranks")
    @Expose
    private Integer ranks;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    /**
     * Null when "TotalSaleAmount" is missing, so sums over the list need a null check for each
     * entry.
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
