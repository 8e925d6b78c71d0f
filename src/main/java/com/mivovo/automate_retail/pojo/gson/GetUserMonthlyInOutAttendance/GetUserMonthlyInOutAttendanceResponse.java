/*
 * Fixing T lets Gson build each item of the Data array as a GetUserMonthlyInOutAttendanceData.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserMonthlyInOutAttendance;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetUserMonthlyInOutAttendanceResponse extends GsonResponse<List<GetUserMonthlyInOutAttendanceData>> {
}
