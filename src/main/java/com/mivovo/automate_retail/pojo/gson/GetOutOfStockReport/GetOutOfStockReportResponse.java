/*
 * Fixes GsonResponse's type argument to a list of stock issue reports.
 */
package com.mivovo.automate_retail.pojo.gson.GetOutOfStockReport;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetOutOfStockReportResponse extends GsonResponse<List<GetOutOfStockReportData>> {
}
