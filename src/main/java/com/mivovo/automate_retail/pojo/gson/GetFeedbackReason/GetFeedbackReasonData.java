/*
 * Pairs a feedback reason's numeric id with its text, mapped by Gson from the "FeedbackID" and
 * "Reason" keys. The accessors store and return the values unchanged, and a missing key leaves
 * null.
 */
package com.mivovo.automate_retail.pojo.gson.GetFeedbackReason;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFeedbackReasonData {

    @SerializedName("FeedbackID")
    @Expose
    private Integer feedbackID;
    @SerializedName("Reason")
    @Expose
    private String reason;

    public Integer getFeedbackID() {
        return feedbackID;
    }

    public void setFeedbackID(Integer feedbackID) {
        this.feedbackID = feedbackID;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
