/*
 * Binds the generic Response body's Data to one GetPendingSKUDisplayData object.
 */
package com.mivovo.automate_retail.pojo.gson.GetPendingSKUDisplay;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

public class GetPendingSKUDisplayResponse extends GsonResponse<GetPendingSKUDisplayData> {
}
