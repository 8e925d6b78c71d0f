/*
 * Holds one zone record that Gson reads from JSON, with each field mapped to the key named in its
 * @SerializedName. The class is marked with the filter_each_row layout, and two getters are marked
 * with view ids, so a row uses the zone id as its title and the zone name as its subtitle. Every
 * field is a boxed type or a reference, so a key missing from the JSON leaves that field null.
 */
package com.mivovo.automate_retail.pojo.gson.GetZones;

import com.mivovo.automate_retail.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.filter_each_row)
public class ZonesData {

    @SerializedName("ZoneId")
    @Expose
    private Integer zoneId;
    @SerializedName("ZoneName")
    @Expose
    private String zoneName;
    @SerializedName("ZoneCode")
    @Expose
    private String zoneCode;
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    @SerializedName("CountryName")
    @Expose
    private String countryName;

    /**
     * Bound to textTitle even though it returns an Integer rather than a String, unlike
     * getZoneName, which feeds textSubTitle.
     */
    @BindField(id = R.id.textTitle)
    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Like every with method here, it changes this instance and returns it rather than a copy, so
     * chained calls all edit one object.
     */
    public ZonesData withZoneId(Integer zoneId) {
        this.zoneId = zoneId;
        return this;
    }

    @BindField(id = R.id.textSubTitle)
    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public ZonesData withZoneName(String zoneName) {
        this.zoneName = zoneName;
        return this;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public ZonesData withZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
        return this;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public ZonesData withCountryId(Integer countryId) {
        this.countryId = countryId;
        return this;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public ZonesData withCountryName(String countryName) {
        this.countryName = countryName;
        return this;
    }

}
