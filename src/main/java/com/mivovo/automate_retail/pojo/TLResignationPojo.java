/*
 * Holds one resignation entry for a row of the tl_resignation_each_row layout. The class
 * annotation names that layout, and each getter marked with BindField names the view id its value
 * is meant for, so the four text values map to fisName, fisResignationDate, fisLWD and fisAddress.
 * The constructor and setters store values as given, with no checks, so null or empty strings pass
 * straight through to the getters.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.tl_resignation_each_row)
public class TLResignationPojo {

    private String fisName;
    private String fisResignationDate;
    private String fisLWD;
    private Integer resignationId;
    private String address;

    public TLResignationPojo(String fisName, String fisResignationDate, String fisLWD, Integer resignationId, String address) {

        this.fisName = fisName;
        this.fisResignationDate = fisResignationDate;
        this.fisLWD = fisLWD;
        this.resignationId = resignationId;
        this.address = address;

    }

    @BindField(id = R.id.fisName)
    public String getFisName() {
        return fisName;
    }

    public void setFisName(String fisName) {
        this.fisName = fisName;
    }

    @BindField(id = R.id.fisResignationDate)
    public String getFisResignationDate() {
        return fisResignationDate;
    }

    public void setFisResignationDate(String fisResignationDate) {
        this.fisResignationDate = fisResignationDate;
    }

    @BindField(id = R.id.fisLWD)
    public String getFisLWD() {
        return fisLWD;
    }

    public void setFisLWD(String fisLWD) {
        this.fisLWD = fisLWD;
    }

    /**
     * Carries no BindField, so the id stays on the row object without being tied to any view in
     * the layout.
     */
    public Integer getResignationId() {
        return resignationId;
    }

    public void setResignationId(Integer resignationId) {
        this.resignationId = resignationId;
    }

    @BindField(id = R.id.fisAddress)
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
