/*
 * Fixes GsonResponse's type argument to a list of reported opportunity losses.
 */
package com.mivovo.automate_retail.pojo.gson.GetOpportynityLossData;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetOpportynityLossDataResponse extends GsonResponse<List<GetOpportynityLossData>> {
}
