/*
 * Data is a list of WSUserProfileData, one per array item.
 */
package com.mivovo.automate_retail.pojo.gson.WildSearchUserProfile;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class WSUserProfileResponse extends GsonResponse<List<WSUserProfileData>> {
}
