package com.mivovo.automate_retail.pojo.gson.GetDealers;

import com.mivovo.automate_retail.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

/**
 * One dealer; in the filter list a filter_each_row with the id as title and the name below it.
 */
@LayoutResource(R.layout.filter_each_row)
public class DealersData {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("DealerName")
    @Expose
    private String dealerName;

    @BindField(id = R.id.textTitle)
    public Integer getID() {
        return iD;
    }

    @BindField(id = R.id.textSubTitle)
    public String getDealerName() {
        return dealerName;
    }
}
