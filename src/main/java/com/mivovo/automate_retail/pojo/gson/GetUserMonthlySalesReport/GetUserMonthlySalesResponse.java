/*
 * Data is one UserMonthlySalesData object, not a list.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

public class GetUserMonthlySalesResponse extends GsonResponse<UserMonthlySalesData> {
}
