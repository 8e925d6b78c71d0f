/*
 * Fixes GsonResponse's type argument to a list of resignation detail entries.
 */
package com.mivovo.automate_retail.pojo.gson.GetMyResignationDetails;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class ResignationDetailsResponse extends GsonResponse<List<GetMyResignationDetailsData>> {
}
