/*
 * Top-level result of parsing the rank-details JSON object with Gson. Each of the eight keys maps
 * to a List, and Gson builds the elements from the field's generic type argument. That is how the
 * CurrentPAN, CurrentZone, CurrentDealer, CurrentState and CurrentCity arrays become objects
 * carrying a KeyWord, while the three month arrays use classes without one. Key order in the JSON
 * does not matter.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserRankDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserRankDetailsData {

    /**
     * Each list starts as null and stays null when its key is absent or the JSON sends null; an
     * empty JSON array gives an empty list instead. Null-check every getter's result before
     * iterating.
     */
    @SerializedName("CurrentPAN")
    @Expose
    private List<CurrentPAN> currentPAN = null;
    @SerializedName("CurrentZone")
    @Expose
    private List<CurrentZone> currentZone = null;
    @SerializedName("CurrentDealer")
    @Expose
    private List<CurrentDealer> currentDealer = null;
    @SerializedName("CurrentState")
    @Expose
    private List<CurrentState> currentState = null;
    @SerializedName("CurrentCity")
    @Expose
    private List<CurrentCity> currentCity = null;
    /**
     * Elements of the three month lists have no keyWord field, so any KeyWord key inside those
     * arrays is dropped while parsing.
     */
    @SerializedName("LastMonth")
    @Expose
    private List<LastMonth> lastMonth = null;
    @SerializedName("LastSecondMonth")
    @Expose
    private List<LastSecondMonth> lastSecondMonth = null;
    @SerializedName("LastThirdMonth")
    @Expose
    private List<LastThirdMonth> lastThirdMonth = null;

    /**
     * The getters return the stored list itself, not a copy, so adding or removing entries through
     * it changes this object.
     */
    public List<CurrentPAN> getCurrentPAN() {
        return currentPAN;
    }

    public void setCurrentPAN(List<CurrentPAN> currentPAN) {
        this.currentPAN = currentPAN;
    }

    public List<CurrentZone> getCurrentZone() {
        return currentZone;
    }

    public void setCurrentZone(List<CurrentZone> currentZone) {
        this.currentZone = currentZone;
    }

    public List<CurrentDealer> getCurrentDealer() {
        return currentDealer;
    }

    public void setCurrentDealer(List<CurrentDealer> currentDealer) {
        this.currentDealer = currentDealer;
    }

    public List<CurrentState> getCurrentState() {
        return currentState;
    }

    public void setCurrentState(List<CurrentState> currentState) {
        this.currentState = currentState;
    }

    public List<CurrentCity> getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(List<CurrentCity> currentCity) {
        this.currentCity = currentCity;
    }

    public List<LastMonth> getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(List<LastMonth> lastMonth) {
        this.lastMonth = lastMonth;
    }

    public List<LastSecondMonth> getLastSecondMonth() {
        return lastSecondMonth;
    }

    public void setLastSecondMonth(List<LastSecondMonth> lastSecondMonth) {
        this.lastSecondMonth = lastSecondMonth;
    }

    public List<LastThirdMonth> getLastThirdMonth() {
        return lastThirdMonth;
    }

    public void setLastThirdMonth(List<LastThirdMonth> lastThirdMonth) {
        this.lastThirdMonth = lastThirdMonth;
    }

}
