package com.mivovo.automate_retail.pojo.gson.GetOneUserDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One user's profile with the bank accounts and insurance policies shown on the My account tabs. */
public class GetOneUserDetailsData {

    @SerializedName("UserDetails")
    @Expose
    private UserDetails userDetails;
    @SerializedName("UserSalary")
    @Expose
    private List<UserSalary> userSalary = null;
    @SerializedName("UserInsurance")
    @Expose
    private List<UserInsurance> userInsurance = null;

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public List<UserSalary> getUserSalary() {
        return userSalary;
    }

    public List<UserInsurance> getUserInsurance() {
        return userInsurance;
    }
}
