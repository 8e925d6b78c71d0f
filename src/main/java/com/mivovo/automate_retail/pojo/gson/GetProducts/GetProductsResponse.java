/*
 * Fixing T to a list lets Gson build typed GetProductsData items.
 */
package com.mivovo.automate_retail.pojo.gson.GetProducts;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetProductsResponse extends GsonResponse<List<GetProductsData>> {
}
