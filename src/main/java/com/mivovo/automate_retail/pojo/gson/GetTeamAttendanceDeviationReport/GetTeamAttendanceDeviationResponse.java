/*
 * Data here is one AttendanceDeviationData object rather than a list.
 */
package com.mivovo.automate_retail.pojo.gson.GetTeamAttendanceDeviationReport;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

public class GetTeamAttendanceDeviationResponse extends GsonResponse<AttendanceDeviationData> {
}
