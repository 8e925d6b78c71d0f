/*
 * Holds one resignation row for the tl_recent_resignation_each_row layout: a name, a resignation
 * date, the last working day text, an address, an id and two flags for the approve and reject
 * views. The Strings bind to text views through their getters, the flags bind with type GONE, and
 * resignationId has no binding.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.tl_recent_resignation_each_row)
public class TLRecentResignationPojo
{
    private String fisName, fisResignationDate, fisLWD, address;
    private Integer resignationId;
    private boolean approveVisible, rejectVisible;


    /**
     * The parameter order differs from the field order: the id comes fourth, before the address,
     * and the two flags follow, so callers must pass the address fifth.
     */
    public TLRecentResignationPojo(String fisName, String fisResignationDate, String fisLWD, Integer resignationId, String address, boolean approveVisible, boolean rejectVisible)
    {
        this.fisName = fisName;
        this.fisResignationDate = fisResignationDate;
        this.fisLWD = fisLWD;
        this.resignationId = resignationId;
        this.approveVisible = approveVisible;
        this.rejectVisible = rejectVisible;
        this.address = address;
    }

    @BindField(id = R.id.fis_name)
    public String getFisName() {
        return fisName;
    }

    public void setFisName(String fisName) {
        this.fisName = fisName;
    }

    @BindField(id = R.id.fis_resignation_date)
    public String getFisResignationDate() {
        return fisResignationDate;
    }

    public void setFisResignationDate(String fisResignationDate) {
        this.fisResignationDate = fisResignationDate;
    }

    /**
     * fisLWD is a String like the other dates and is bound to the fis_lwd view exactly as given.
     */
    @BindField(id = R.id.fis_lwd)
    public String getFisLWD() {
        return fisLWD;
    }

    public void setFisLWD(String fisLWD) {
        this.fisLWD = fisLWD;
    }

    public Integer getResignationId() {
        return resignationId;
    }

    public void setResignationId(Integer resignationId) {
        this.resignationId = resignationId;
    }

    @BindField(id = R.id.fis_address)
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * These are the same approve and reject view ids that TLRecentLeavePojo uses, and the flags
     * keep their constructor values unless the setters change them.
     */
    @BindField(id = R.id.approve, type = BindField.Type.GONE)
    public boolean isApproveVisible() {
        return approveVisible;
    }

    public void setApproveVisible(boolean approveVisible) {
        this.approveVisible = approveVisible;
    }

    @BindField(id = R.id.reject, type = BindField.Type.GONE)
    public boolean isRejectVisible() {
        return rejectVisible;
    }

    public void setRejectVisible(boolean rejectVisible) {
        this.rejectVisible = rejectVisible;
    }

}
