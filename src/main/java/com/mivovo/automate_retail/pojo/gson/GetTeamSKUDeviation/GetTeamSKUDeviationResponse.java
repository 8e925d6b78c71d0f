/*
 * Binds the web service answer's Data field to a list of GetTeamSKUDeviationData entries.
 */
package com.mivovo.automate_retail.pojo.gson.GetTeamSKUDeviation;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetTeamSKUDeviationResponse extends GsonResponse<List<GetTeamSKUDeviationData>> {
}
