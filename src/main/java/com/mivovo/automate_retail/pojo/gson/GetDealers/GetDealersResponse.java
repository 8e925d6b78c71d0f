/*
 * Fixes GsonResponse's type argument to a list of dealers.
 */
package com.mivovo.automate_retail.pojo.gson.GetDealers;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetDealersResponse extends GsonResponse<List<DealersData>> {
}
