/*
 * Fixes GsonResponse's type argument to a list of ranked performers.
 */
package com.mivovo.automate_retail.pojo.gson.FetchTopPerformersReport;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class TopPerformersResponse extends GsonResponse<List<TopPerformersData>> {
}
