/*
 * One branch from the branches list: its id, name and dealer name, filled by Gson from the keys
 * shown.
 */
package com.mivovo.automate_retail.pojo.gson.GetBranches;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBranchesData {

    @SerializedName("BranchId")
    @Expose
    private Integer id;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("DealerName")
    @Expose
    private String dealerName;

    /**
     * Returns the value read from "BranchId".
     */
    public Integer getID() {
        return id;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getDealerName() {
        return dealerName;
    }
}
