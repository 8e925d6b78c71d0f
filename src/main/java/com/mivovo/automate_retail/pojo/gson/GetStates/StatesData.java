/*
 * Holds one state entry from a states lookup, with its country and zone ids and names, as Gson
 * parses them from the keys in @SerializedName. Each field has a getter, a setter and a
 * with-method that sets the field and returns the same instance, so values can be filled in one
 * chained expression. Only the state name is bound to a view, through filter_chkBox_name in the
 * filter_each_row layout, so a list of these shows state names as filter rows.
 */
package com.mivovo.automate_retail.pojo.gson.GetStates;

import com.mivovo.automate_retail.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.filter_each_row)
public class StatesData {

    /**
     * All six fields are boxed and start null, so any key absent from the response stays null
     * after parsing, including the ids.
     */
    @SerializedName("StateId")
    @Expose
    private Integer stateId;
    @SerializedName("StateName")
    @Expose
    private String stateName;
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("ZoneId")
    @Expose
    private Integer zoneId;
    @SerializedName("ZoneName")
    @Expose
    private String zoneName;

    /**
     *
     * @return
     * The stateId
     */
    public Integer getStateId() {
        return stateId;
    }

    /**
     *
     * @param stateId
     * The StateId
     */
    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    /**
     * Changes this object rather than making a copy, so new
     * StatesData().withStateId(5).withStateName("A") yields one instance with stateId 5 and
     * stateName A.
     */
    public StatesData withStateId(Integer stateId) {
        this.stateId = stateId;
        return this;
    }

    /**
     *
     * @return
     * The stateName
     */
    @BindField(id = R.id.filter_chkBox_name)
    public String getStateName() {
        // Returns the value shown in the filter_chkBox_name view; the ids and the country and zone
        // fields are not bound to views and are reached only through their getters.
        return stateName;
    }

    /**
     *
     * @param stateName
     * The StateName
     */
    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public StatesData withStateName(String stateName) {
        this.stateName = stateName;
        return this;
    }

    /**
     *
     * @return
     * The countryId
     */
    public Integer getCountryId() {
        return countryId;
    }

    /**
     *
     * @param countryId
     * The CountryId
     */
    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public StatesData withCountryId(Integer countryId) {
        this.countryId = countryId;
        return this;
    }

    /**
     *
     * @return
     * The countryName
     */
    public String getCountryName() {
        return countryName;
    }

    /**
     *
     * @param countryName
     * The CountryName
     */
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public StatesData withCountryName(String countryName) {
        this.countryName = countryName;
        return this;
    }

    /**
     *
     * @return
     * The zoneId
     */
    public Integer getZoneId() {
        return zoneId;
    }

    /**
     *
     * @param zoneId
     * The ZoneId
     */
    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Like the other with-methods, this stores a null argument as is, which clears the zone id.
     */
    public StatesData withZoneId(Integer zoneId) {
        this.zoneId = zoneId;
        return this;
    }

    /**
     *
     * @return
     * The zoneName
     */
    public String getZoneName() {
        return zoneName;
    }

    /**
     *
     * @param zoneName
     * The ZoneName
     */
    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public StatesData withZoneName(String zoneName) {
        this.zoneName = zoneName;
        return this;
    }

}
