/*
 * Data is a list of GetSKUDisplayDetailsData items, one per array element.
 */
package com.mivovo.automate_retail.pojo.gson.GetSKUDisplayDetails;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetSKUDisplayResponse extends GsonResponse<List<GetSKUDisplayDetailsData>> {
}
