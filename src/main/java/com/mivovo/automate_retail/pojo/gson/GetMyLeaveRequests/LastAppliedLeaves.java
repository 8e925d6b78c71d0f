package com.mivovo.automate_retail.pojo.gson.GetMyLeaveRequests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's leave requests: its dates ("dd MMM yyyy"), day count and status (OPEN,
 * APPROVED or REJECTED).
 */
public class LastAppliedLeaves {

    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("RequestedDate")
    @Expose
    private String requestedDate;
    @SerializedName("Days")
    @Expose
    private Integer days;
    @SerializedName("Status")
    @Expose
    private String status;

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getRequestedDate() {
        return requestedDate;
    }

    public Integer getDays() {
        return days;
    }

    public String getStatus() {
        return status;
    }
}
