/*
 * One role entry holding only a RoleId, which stays null when the key is absent.
 */
package com.mivovo.automate_retail.pojo.gson.LogIn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRole {

    @SerializedName("RoleId")
    @Expose
    private Integer roleId;

    public Integer getRoleId() {
        return roleId;
    }
}
