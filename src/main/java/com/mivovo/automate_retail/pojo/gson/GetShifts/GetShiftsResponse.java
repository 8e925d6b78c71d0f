/*
 * Data holds the shift list as GetShiftsData items.
 */
package com.mivovo.automate_retail.pojo.gson.GetShifts;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetShiftsResponse extends GsonResponse<List<GetShiftsData>> {
}
