package com.mivovo.automate_retail.pojo;

/**
 * One day of the attendance calendar: the date ("dd MMM yyyy"), the check-in and check-out times
 * ("NA" for none) and the half-day status ("HD" for a half day).
 */
public class AttendanceReportPojo {
    private String attendanceDate, attendanceInTime, attendanceOutTime, halfDayStatus;

    public AttendanceReportPojo(String attendanceDate, String attendanceInTime, String attendanceOutTime, String halfDayStatus) {
        this.attendanceDate = attendanceDate;
        this.attendanceInTime = attendanceInTime;
        this.attendanceOutTime = attendanceOutTime;
        this.halfDayStatus = halfDayStatus;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getAttendanceInTime() {
        return attendanceInTime;
    }

    public String getAttendanceOutTime() {
        return attendanceOutTime;
    }

    public String getHalfDayStatus() {
        return halfDayStatus;
    }
}
