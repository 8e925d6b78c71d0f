/*
 * Fixes GsonResponse's type argument to one user details object.
 */
package com.mivovo.automate_retail.pojo.gson.GetOneUserDetails;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

public class GetOneUserDetailsResponse extends GsonResponse<GetOneUserDetailsData> {
}
