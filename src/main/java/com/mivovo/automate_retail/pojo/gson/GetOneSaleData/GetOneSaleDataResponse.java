/*
 * Fixes GsonResponse's type argument to a list of sale records.
 */
package com.mivovo.automate_retail.pojo.gson.GetOneSaleData;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetOneSaleDataResponse extends GsonResponse<List<GetOneSaleData>> {
}
