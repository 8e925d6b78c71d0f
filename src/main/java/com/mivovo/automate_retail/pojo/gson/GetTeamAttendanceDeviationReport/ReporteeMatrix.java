package com.mivovo.automate_retail.pojo.gson.GetTeamAttendanceDeviationReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reportee of the day's report: "Reported" with the check-in time, or "Not Reported".
 */
public class ReporteeMatrix {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ReportingStatus")
    @Expose
    private String reportingStatus;
    @SerializedName("InAttendanceTime")
    @Expose
    private String inAttendanceTime;

    public String getName() {
        return name;
    }

    public String getReportingStatus() {
        return reportingStatus;
    }

    public String getInAttendanceTime() {
        return inAttendanceTime;
    }
}
