/*
 * Data is one LogInData object, not a list.
 */
package com.mivovo.automate_retail.pojo.gson.LogIn;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

public class LogInResponse extends GsonResponse<LogInData> {
}
