/*
 * Gson model for one leave-metric entry: four whole-number counts read from the JSON keys
 * BalanceLeave, CarriedLeave, AvailedLeave and AccruedLeave, stored as received with no arithmetic
 * or check linking them.
 */
package com.mivovo.automate_retail.pojo.gson.GetMyLeaveRequests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveMetric {

    /**
     * Counts are boxed Integer, so an absent or null key stays null and unboxing it into an int
     * throws NullPointerException. A JSON value of 2.0 is read as 2, but 2.5 makes Gson throw
     * JsonSyntaxException.
     */
    @SerializedName("BalanceLeave")
    @Expose
    private Integer balanceLeave;
    @SerializedName("CarriedLeave")
    @Expose
    private Integer carriedLeave;
    @SerializedName("AvailedLeave")
    @Expose
    private Integer availedLeave;
    @SerializedName("AccruedLeave")
    @Expose
    private Integer accruedLeave;

    public Integer getBalanceLeave() {
        return balanceLeave;
    }

    public void setBalanceLeave(Integer balanceLeave) {
        this.balanceLeave = balanceLeave;
    }

    public Integer getCarriedLeave() {
        return carriedLeave;
    }

    public void setCarriedLeave(Integer carriedLeave) {
        this.carriedLeave = carriedLeave;
    }

    public Integer getAvailedLeave() {
        return availedLeave;
    }

    public void setAvailedLeave(Integer availedLeave) {
        this.availedLeave = availedLeave;
    }

    public Integer getAccruedLeave() {
        return accruedLeave;
    }

    public void setAccruedLeave(Integer accruedLeave) {
        this.accruedLeave = accruedLeave;
    }

}
