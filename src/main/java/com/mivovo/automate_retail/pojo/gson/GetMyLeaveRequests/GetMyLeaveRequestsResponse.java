/*
 * Fixes GsonResponse's type argument to one leave requests object, not a list.
 */
package com.mivovo.automate_retail.pojo.gson.GetMyLeaveRequests;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

public class GetMyLeaveRequestsResponse extends GsonResponse<GetMyLeaveRequestsData> {
}
