/*
 * Fixes GsonResponse's type argument to a list of opportunity loss reasons.
 */
package com.mivovo.automate_retail.pojo.gson.GetOpportunityLossReasons;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetOLReasonsResponse extends GsonResponse<List<GetOpportunityLossReasonsData>> {
}
