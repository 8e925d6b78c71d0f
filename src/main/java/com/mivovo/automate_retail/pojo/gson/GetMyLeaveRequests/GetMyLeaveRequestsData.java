/*
 * Gson model holding two lists, read from the JSON keys LeaveMetric and LastAppliedLeaves, with
 * plain getters and setters that store and return the same list references.
 */
package com.mivovo.automate_retail.pojo.gson.GetMyLeaveRequests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMyLeaveRequestsData {

    /**
     * Both lists start null, so a key missing from the JSON leaves null rather than an empty list,
     * and callers must check before iterating.
     */
    @SerializedName("LeaveMetric")
    @Expose
    private List<LeaveMetric> leaveMetric = null;
    @SerializedName("LastAppliedLeaves")
    @Expose
    private List<LastAppliedLeaves> lastAppliedLeaves = null;

    public List<LeaveMetric> getLeaveMetric() {
        return leaveMetric;
    }

    public void setLeaveMetric(List<LeaveMetric> leaveMetric) {
        this.leaveMetric = leaveMetric;
    }

    public List<LastAppliedLeaves> getLastAppliedLeaves() {
        return lastAppliedLeaves;
    }

    public void setLastAppliedLeaves(List<LastAppliedLeaves> lastAppliedLeaves) {
        this.lastAppliedLeaves = lastAppliedLeaves;
    }

}
