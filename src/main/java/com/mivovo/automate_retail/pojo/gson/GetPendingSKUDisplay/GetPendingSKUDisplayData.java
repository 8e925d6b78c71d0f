/*
 * Data of the pending SKU display answer: an object whose "Table" array Gson reads into a list of
 * Table rows.
 */
package com.mivovo.automate_retail.pojo.gson.GetPendingSKUDisplay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPendingSKUDisplayData {

    @SerializedName("Table")
    @Expose
    private List<Table> table;

    public List<Table> getTable() {
        return table;
    }
}
