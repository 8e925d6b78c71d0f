/*
 * Gson fills the reason's numeric id and its text from ReasonId and Reason; the getters only read
 * them back.
 */
package com.mivovo.automate_retail.pojo.gson.GetReasonsForLeaving;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One reason for leaving that a resignation can give. */
public class GetReasonsForLeavingData {

    /**
     * Null when the server omits ReasonId, since the field is boxed.
     */
    @SerializedName("ReasonId")
    @Expose
    private Integer reasonId;
    @SerializedName("Reason")
    @Expose
    private String reason;

    public Integer getReasonId() {
        return reasonId;
    }

    public String getReason() {
        return reason;
    }
}
