/*
 * Response whose Data is a JSON array of GetReasonsForLeavingData items.
 */
package com.mivovo.automate_retail.pojo.gson.GetReasonsForLeaving;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetReasonsForLeavingResponse extends GsonResponse<List<GetReasonsForLeavingData>> {
}
