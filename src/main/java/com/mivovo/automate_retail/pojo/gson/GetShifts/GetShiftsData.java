/*
 * One work shift: its id and its start and end times, read by Gson from ShiftId, FromTime and
 * ToTime.
 */
package com.mivovo.automate_retail.pojo.gson.GetShifts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetShiftsData {

    @SerializedName("ShiftId")
    @Expose
    private Integer shiftId;
    /**
     * The field names differ from the JSON keys; SerializedName maps FromTime and ToTime onto
     * them.
     */
    @SerializedName("FromTime")
    @Expose
    private String shiftFromTime;
    @SerializedName("ToTime")
    @Expose
    private String shiftToTime;

    public Integer getShiftId() {
        return shiftId;
    }

    public String getShiftFromTime() {
        return shiftFromTime;
    }

    public String getShiftToTime() {
        return shiftToTime;
    }
}
