/*
 * Data is read as a list of GetUserAbscondingData items.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserAbsconding;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetUserAbscondingResponse extends GsonResponse<List<GetUserAbscondingData>> {
}
