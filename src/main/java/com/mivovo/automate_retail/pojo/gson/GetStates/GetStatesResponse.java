/*
 * Response whose Data is read as a list of StatesData.
 */
package com.mivovo.automate_retail.pojo.gson.GetStates;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetStatesResponse extends GsonResponse<List<StatesData>> {
}
