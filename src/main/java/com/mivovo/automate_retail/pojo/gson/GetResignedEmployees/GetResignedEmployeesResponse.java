/*
 * Data is a list with one GetResignedEmployeesData per array item.
 */
package com.mivovo.automate_retail.pojo.gson.GetResignedEmployees;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetResignedEmployeesResponse extends GsonResponse<List<GetResignedEmployeesData>> {
}
