/*
 * Gson fills each field from the JSON key named in its SerializedName, so a Java field can be
 * renamed freely but the key must match the answer exactly.
 */
package com.mivovo.automate_retail.pojo.gson.FetchTopPerformersReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ranked performer of the month.
 */
public class TopPerformersData {

    /**
     * Boxed types stay null when the key is missing, so callers check before unboxing the rank or
     * the total.
     */
    @SerializedName("RankNo")
    @Expose
    private Integer rankNo;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ZoneName")
    @Expose
    private String zoneName;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("TotalSaleAmount")
    @Expose
    private Double totalSaleAmount;

    public Integer getRankNo() {
        return rankNo;
    }

    public String getName() {
        return name;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getBranchName() {
        return branchName;
    }

    public Double getTotalSaleAmount() {
        return totalSaleAmount;
    }
}
