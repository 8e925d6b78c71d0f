/*
 * Gson fills one leave request per array item: id, requester, day count, date range and status.
 * These are exposed read-only through getters.
 */
package com.mivovo.automate_retail.pojo.gson.GetTeamLeaveRequests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A team member's leave request; Status is OPEN, APPROVED or REJECTED.
 */
public class TeamLeavesData {

    @SerializedName("LeaveId")
    @Expose
    private Integer leaveId;
    @SerializedName("RequesterName")
    @Expose
    private String requesterName;
    /**
     * Days is taken as sent. Nothing here derives it from FromDate and ToDate or checks that they
     * agree.
     */
    @SerializedName("Days")
    @Expose
    private Integer days;
    /**
     * Both dates are raw text.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("Status")
    @Expose
    private String status;

    public Integer getLeaveId() {
        return leaveId;
    }

    public String getRequesterName() {
        return requesterName;
    }

    public Integer getDays() {
        return days;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getStatus() {
        return status;
    }
}
