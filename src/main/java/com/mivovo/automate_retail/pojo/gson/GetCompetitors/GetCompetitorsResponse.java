/*
 * Fixes GsonResponse's type argument to a list of competitors.
 */
package com.mivovo.automate_retail.pojo.gson.GetCompetitors;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetCompetitorsResponse extends GsonResponse<List<GetCompetitorsData>> {
}
