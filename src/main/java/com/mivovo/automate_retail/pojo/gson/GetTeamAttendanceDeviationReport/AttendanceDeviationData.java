/*
 * Holds the three lists of a team attendance deviation report, grouped by reportee, by location
 * and by time, as Gson parses them from the ReporteeMatrix, LocationMatrix and TimeMatrix keys.
 * Each list has a getter, a setter and a with-method that returns this for chaining.
 */
package com.mivovo.automate_retail.pojo.gson.GetTeamAttendanceDeviationReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceDeviationData {

    /**
     * Because of the explicit null initializers, a key absent from the response leaves that list
     * null rather than empty, so check for null before iterating.
     */
    @SerializedName("ReporteeMatrix")
    @Expose
    private List<ReporteeMatrix> reporteeMatrix = null;
    @SerializedName("LocationMatrix")
    @Expose
    private List<LocationMatrix> locationMatrix = null;
    @SerializedName("TimeMatrix")
    @Expose
    private List<TimeMatrix> timeMatrix = null;

    public List<ReporteeMatrix> getReporteeMatrix() {
        return reporteeMatrix;
    }

    public void setReporteeMatrix(List<ReporteeMatrix> reporteeMatrix) {
        this.reporteeMatrix = reporteeMatrix;
    }

    /**
     * Stores the passed list by reference, not a copy, so later changes to that list show through
     * getReporteeMatrix.
     */
    public AttendanceDeviationData withReporteeMatrix(List<ReporteeMatrix> reporteeMatrix) {
        this.reporteeMatrix = reporteeMatrix;
        return this;
    }

    public List<LocationMatrix> getLocationMatrix() {
        return locationMatrix;
    }

    public void setLocationMatrix(List<LocationMatrix> locationMatrix) {
        this.locationMatrix = locationMatrix;
    }

    public AttendanceDeviationData withLocationMatrix(List<LocationMatrix> locationMatrix) {
        this.locationMatrix = locationMatrix;
        return this;
    }

    public List<TimeMatrix> getTimeMatrix() {
        return timeMatrix;
    }

    public void setTimeMatrix(List<TimeMatrix> timeMatrix) {
        this.timeMatrix = timeMatrix;
    }

    public AttendanceDeviationData withTimeMatrix(List<TimeMatrix> timeMatrix) {
        this.timeMatrix = timeMatrix;
        return this;
    }

}
