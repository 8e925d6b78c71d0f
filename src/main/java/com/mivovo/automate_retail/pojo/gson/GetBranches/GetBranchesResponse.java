/*
 * Fixes GsonResponse's type argument to a list of branches.
 */
package com.mivovo.automate_retail.pojo.gson.GetBranches;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetBranchesResponse extends GsonResponse<List<GetBranchesData>> {
}
