/*
 * Holds one ranked entry for a row of the top_performers_each_row layout. The class annotation
 * names the layout, and each of the four getters carries a BindField naming the view id that
 * receives its string. Rank and units are strings, so any ordering or arithmetic on them needs
 * them parsed first, and all values are stored unchanged.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.top_performers_each_row)
public class TopPerformerPojo {


    private String rank;
    private String name;
    private String address;
    private String units;

    public TopPerformerPojo(String rank, String name, String address, String units) {
        this.rank = rank;
        this.name = name;
        this.address = address;
        this.units = units;
    }

    @BindField(id = R.id.rank)
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    @BindField(id = R.id.name)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @BindField(id = R.id.address)
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @BindField(id = R.id.units)
    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
