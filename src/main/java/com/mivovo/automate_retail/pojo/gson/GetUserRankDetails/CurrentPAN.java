/*
 * Carries one ranking entry from the CurrentPAN array of the rank-details JSON. Gson matches each
 * key to a field through @SerializedName and sets it by reflection. The getters and setters simply
 * read and write those fields. The class has the same six fields as the other Current* entry
 * types.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserRankDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentPAN {

    @SerializedName("MonthName")
    @Expose
    private String monthName;
    /**
     * Filled from the "KeyWord" key as received; no parsing or checking happens here, so the
     * string may be null or empty.
     */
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
     * Every numeric field is boxed. A key that is absent or null therefore leaves it null, and
     * unboxing it in arithmetic throws NullPointerException.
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
