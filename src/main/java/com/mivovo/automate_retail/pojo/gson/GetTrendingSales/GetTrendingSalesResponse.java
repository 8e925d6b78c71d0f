/*
 * Data is the trend as a list of GetTrendingSalesData months.
 */
package com.mivovo.automate_retail.pojo.gson.GetTrendingSales;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetTrendingSalesResponse extends GsonResponse<List<GetTrendingSalesData>> {
}
