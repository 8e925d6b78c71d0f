package com.mivovo.automate_retail.pojo.gson.GetTeamAttendanceDeviationReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reportee who checked in: "Y" when the check-in was away from the reportee's branch.
 */
public class LocationMatrix {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("LocationDevition")
    @Expose
    private String locationDevition;

    public String getName() {
        return name;
    }

    public String getLocationDevition() {
        return locationDevition;
    }
}
