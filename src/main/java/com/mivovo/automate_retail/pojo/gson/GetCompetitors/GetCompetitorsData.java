/*
 * One competitor with its id and name, filled by Gson from the "CompetitorId" and "CompetitorName"
 * keys; either stays null when its key is absent.
 */
package com.mivovo.automate_retail.pojo.gson.GetCompetitors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCompetitorsData {

    @SerializedName("CompetitorId")
    @Expose
    private Integer competitorId;
    @SerializedName("CompetitorName")
    @Expose
    private String competitorName;

    public Integer getCompetitorId() {
        return competitorId;
    }

    public String getCompetitorName() {
        return competitorName;
    }
}
