package com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One role of the manager (Constants: 4 = reporting manager).
 */
public class Role {

    @SerializedName("RoleId")
    @Expose
    private Integer roleId;
}
