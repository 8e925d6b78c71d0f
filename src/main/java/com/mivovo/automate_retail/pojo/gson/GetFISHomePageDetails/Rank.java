/*
 * Holds the user's rank from the "Ranks" key; it is null when the key is absent.
 */
package com.mivovo.automate_retail.pojo.gson.GetFISHomePageDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rank {

    @SerializedName("Ranks")
    @Expose
    private Integer ranks;

    public Integer getRanks() {
        return ranks;
    }
}
