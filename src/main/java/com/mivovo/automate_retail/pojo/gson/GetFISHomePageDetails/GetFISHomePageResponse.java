/*
 * Fixes GsonResponse's type argument to one home page object, not a list.
 */
package com.mivovo.automate_retail.pojo.gson.GetFISHomePageDetails;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

public class GetFISHomePageResponse extends GsonResponse<GetFISHomePageData> {
}
