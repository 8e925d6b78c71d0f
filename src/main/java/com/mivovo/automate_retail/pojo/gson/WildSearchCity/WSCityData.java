/*
 * Holds one city record that Gson fills from the JSON keys in each @SerializedName. The class is
 * marked with the filter_each_row layout so a list row shows the ID as its title and the city name
 * as its subtitle, matching how ZonesData fills the same layout. Each field has a getter, a setter
 * and a with method that sets the field and returns this same object for chaining. No field is
 * validated, and a key absent from the JSON leaves its field null.
 */
package com.mivovo.automate_retail.pojo.gson.WildSearchCity;

import com.mivovo.automate_retail.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.filter_each_row)
public class WSCityData {

    @SerializedName("StateID")
    @Expose
    private Integer stateID;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    @SerializedName("ZoneId")
    @Expose
    private Integer zoneId;
    /**
     * The field is named isActive, so its accessors are getIsActive and setIsActive, and a missing
     * key gives null rather than false.
     */
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    /**
     * The date is kept as the raw string from the JSON; nothing here parses it into a date type.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string stays a
     * String, a number becomes a Double (such as 5.0 for 5), an object becomes a map, and JSON
     * null or a missing key gives null.
     */
    @SerializedName("ModifiedDate")
    @Expose
    private Object modifiedDate;
    /**
     * Handled the same way as modifiedDate, so a numeric id arriving here is a Double, unlike the
     * Integer createdBy.
     */
    @SerializedName("ModifiedBy")
    @Expose
    private Object modifiedBy;
    @SerializedName("DeletedDate")
    @Expose
    private Object deletedDate;
    @SerializedName("DeletedBy")
    @Expose
    private Object deletedBy;
    /**
     * The key is the upper-case "ID" while the field is iD, and this is the value shown as the row
     * title through getID.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;

    @BindField(id = R.id.textSubTitle)
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public WSCityData withCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public WSCityData withCountryId(Integer countryId) {
        this.countryId = countryId;
        return this;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public WSCityData withCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public WSCityData withCreatedDate(String createdDate) {
        this.createdDate = createdDate;
        return this;
    }

    /**
     * Returns whatever Gson built for DeletedBy, so callers must check its runtime type before
     * casting.
     */
    public Object getDeletedBy() {
        return deletedBy;
    }

    public void setDeletedBy(Object deletedBy) {
        this.deletedBy = deletedBy;
    }

    public WSCityData withDeletedBy(Object deletedBy) {
        this.deletedBy = deletedBy;
        return this;
    }

    public Object getDeletedDate() {
        return deletedDate;
    }

    public void setDeletedDate(Object deletedDate) {
        this.deletedDate = deletedDate;
    }

    public WSCityData withDeletedDate(Object deletedDate) {
        this.deletedDate = deletedDate;
        return this;
    }

    @BindField(id = R.id.textTitle)
    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public WSCityData withID(Integer iD) {
        this.iD = iD;
        return this;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public WSCityData withIsActive(Boolean isActive) {
        this.isActive = isActive;
        return this;
    }

    public Object getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(Object modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public WSCityData withModifiedBy(Object modifiedBy) {
        this.modifiedBy = modifiedBy;
        return this;
    }

    public Object getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Object modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public WSCityData withModifiedDate(Object modifiedDate) {
        this.modifiedDate = modifiedDate;
        return this;
    }

    public Integer getStateID() {
        return stateID;
    }

    public void setStateID(Integer stateID) {
        this.stateID = stateID;
    }

    public WSCityData withStateID(Integer stateID) {
        this.stateID = stateID;
        return this;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public WSCityData withZoneId(Integer zoneId) {
        this.zoneId = zoneId;
        return this;
    }

}
