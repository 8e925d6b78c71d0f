/*
 * Response whose Data is a list of ZonesData.
 */
package com.mivovo.automate_retail.pojo.gson.GetZones;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetZonesResponse extends GsonResponse<List<ZonesData>> {
}
