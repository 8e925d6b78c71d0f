/*
 * Data is the team's leave requests, each read as TeamLeavesData.
 */
package com.mivovo.automate_retail.pojo.gson.GetTeamLeaveRequests;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetTeamLeaveRequestsResponse extends GsonResponse<List<TeamLeavesData>> {
}
