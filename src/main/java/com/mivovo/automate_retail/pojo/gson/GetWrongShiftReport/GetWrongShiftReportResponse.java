/*
 * Data is read as a list of GetWrongShiftReportData reports.
 */
package com.mivovo.automate_retail.pojo.gson.GetWrongShiftReport;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetWrongShiftReportResponse extends GsonResponse<List<GetWrongShiftReportData>> {
}
