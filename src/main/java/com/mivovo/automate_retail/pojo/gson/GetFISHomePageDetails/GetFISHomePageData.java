package com.mivovo.automate_retail.pojo.gson.GetFISHomePageDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The FIS home page: the user's posting and today's attendance, rank, this month's target and the
 * sales of the last two days.
 */
public class GetFISHomePageData {

    @SerializedName("UserDetails")
    @Expose
    private List<UserDetail> userDetails;
    @SerializedName("Rank")
    @Expose
    private List<Rank> rank;
    @SerializedName("Target")
    @Expose
    private List<Target> target;
    @SerializedName("LastTwoDaySale")
    @Expose
    private List<LastTwoDaySale> lastTwoDaySale;

    public List<UserDetail> getUserDetails() {
        return userDetails;
    }

    public List<Rank> getRank() {
        return rank;
    }

    public List<Target> getTarget() {
        return target;
    }

    public List<LastTwoDaySale> getLastTwoDaySale() {
        return lastTwoDaySale;
    }
}
