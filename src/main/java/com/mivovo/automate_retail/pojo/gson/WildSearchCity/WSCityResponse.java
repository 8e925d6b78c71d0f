/*
 * Data is read as a list of WSCityData items.
 */
package com.mivovo.automate_retail.pojo.gson.WildSearchCity;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class WSCityResponse extends GsonResponse<List<WSCityData>> {
}
