/*
 * Groups boxed Integer counters that Gson fills from one metrics object, with each field bound to
 * its JSON key by @SerializedName. The counters are independent: nothing here sums, limits or
 * cross-checks them, and negative values are stored as received. Any key the JSON leaves out stays
 * null, so reading a counter into an int, for example to add two of them together, throws
 * NullPointerException unless it is checked first.
 */
package com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Metrix {

    @SerializedName("PendingLeves")
    @Expose
    private Integer pendingLeves;
    @SerializedName("PendingResignation")
    @Expose
    private Integer pendingResignation;
    @SerializedName("Abscondings")
    @Expose
    private Integer abscondings;
    @SerializedName("ShiftChangeRequests")
    @Expose
    private Integer shiftChangeRequests;
    @SerializedName("DisplayDeviations")
    @Expose
    private Integer displayDeviations;
    @SerializedName("OppertunityLoss")
    @Expose
    private Integer oppertunityLoss;
    @SerializedName("CompetitionSales")
    @Expose
    private Integer competitionSales;
    @SerializedName("DisplayDefect")
    @Expose
    private Integer displayDefect;
    @SerializedName("NewDisplaySKU")
    @Expose
    private Integer newDisplaySKU;

    public Integer getPendingLeves() {
        return pendingLeves;
    }

    public void setPendingLeves(Integer pendingLeves) {
        this.pendingLeves = pendingLeves;
    }

    public Integer getPendingResignation() {
        return pendingResignation;
    }

    public void setPendingResignation(Integer pendingResignation) {
        this.pendingResignation = pendingResignation;
    }

    public Integer getAbscondings() {
        return abscondings;
    }

    public void setAbscondings(Integer abscondings) {
        this.abscondings = abscondings;
    }

    public Integer getShiftChangeRequests() {
        return shiftChangeRequests;
    }

    public void setShiftChangeRequests(Integer shiftChangeRequests) {
        this.shiftChangeRequests = shiftChangeRequests;
    }

    public Integer getDisplayDeviations() {
        return displayDeviations;
    }

    public void setDisplayDeviations(Integer displayDeviations) {
        this.displayDeviations = displayDeviations;
    }

    public Integer getOppertunityLoss() {
        return oppertunityLoss;
    }

    public void setOppertunityLoss(Integer oppertunityLoss) {
        this.oppertunityLoss = oppertunityLoss;
    }

    public Integer getCompetitionSales() {
        return competitionSales;
    }

    public void setCompetitionSales(Integer competitionSales) {
        this.competitionSales = competitionSales;
    }

    public Integer getDisplayDefect() {
        return displayDefect;
    }

    public void setDisplayDefect(Integer displayDefect) {
        this.displayDefect = displayDefect;
    }

    public Integer getNewDisplaySKU() {
        return newDisplaySKU;
    }

    public void setNewDisplaySKU(Integer newDisplaySKU) {
        this.newDisplaySKU = newDisplaySKU;
    }

}
