/*
 * One reason with its id and name, filled by Gson from "ReasonId" and "ReasonName"; either is null
 * when its key is absent.
 */
package com.mivovo.automate_retail.pojo.gson.GetOpportunityLossReasons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetOpportunityLossReasonsData {

    @SerializedName("ReasonId")
    @Expose
    private Integer reasonId;
    @SerializedName("ReasonName")
    @Expose
    private String reasonName;

    public Integer getReasonId() {
        return reasonId;
    }

    public String getReasonName() {
        return reasonName;
    }
}
