/*
 * Gson fills one resignation record per array item: its id, the member's name, two dates and a
 * status. Each is exposed through a getter and never changed afterwards.
 */
package com.mivovo.automate_retail.pojo.gson.GetResignedEmployees;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A team member's resignation; Status is OPEN, APPROVED or REJECTED.
 */
public class GetResignedEmployeesData {

    @SerializedName("ResignationId")
    @Expose
    private Integer resignationId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * Both dates stay as the server's text; parse them before comparing them or doing date
     * arithmetic.
     */
    @SerializedName("ResignationDate")
    @Expose
    private String resignationDate;
    @SerializedName("LastWorkingDay")
    @Expose
    private String lastWorkingDay;
    /**
     * Held as plain text. Gson does not restrict it to the three statuses named above.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    public Integer getResignationId() {
        return resignationId;
    }

    public String getUserName() {
        return userName;
    }

    public String getResignationDate() {
        return resignationDate;
    }

    public String getLastWorkingDay() {
        return lastWorkingDay;
    }

    public String getStatus() {
        return status;
    }
}
