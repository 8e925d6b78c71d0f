/*
 * Fixes GsonResponse's type argument to one manager home object.
 */
package com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

public class GetMgrHomePageDetailsResponse extends GsonResponse<GetMgrHomePageDetailsData> {
}
