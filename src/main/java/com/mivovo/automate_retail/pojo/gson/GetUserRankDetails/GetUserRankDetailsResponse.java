/*
 * Data here is a single GetUserRankDetailsData object.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserRankDetails;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

public class GetUserRankDetailsResponse extends GsonResponse<GetUserRankDetailsData> {
}
