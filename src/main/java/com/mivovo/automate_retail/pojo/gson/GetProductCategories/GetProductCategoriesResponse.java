/*
 * Data arrives as a JSON array, read into a list of GetProductCategoriesData.
 */
package com.mivovo.automate_retail.pojo.gson.GetProductCategories;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetProductCategoriesResponse extends GsonResponse<List<GetProductCategoriesData>> {
}
