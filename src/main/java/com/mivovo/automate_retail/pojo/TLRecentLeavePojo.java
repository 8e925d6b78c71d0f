/*
 * Holds one leave row for the tl_recent_leave_each_row layout. It has the same name, days, range
 * and request id as TLLeaveRequestPojo, plus two flags for the approve and reject views. The three
 * Strings bind to text views, while each flag's getter is bound to its view with type GONE.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.tl_recent_leave_each_row)
public class TLRecentLeavePojo
{

    private String fisName, fisDays, fisFromTo;
    private Integer requestId;
    /**
     * These two fields are package-private, unlike the other fields. They are set through the
     * constructor or the setters, and they are independent of each other, so both, one or neither
     * may be true.
     */
    boolean approveVisible, rejectVisible;


    public TLRecentLeavePojo(String fisName, String fisDays, String fisFromTo, Integer requestId, boolean approveVisible, boolean rejectVisible) {
        this.fisName = fisName;
        this.fisDays = fisDays;
        this.fisFromTo = fisFromTo;
        this.requestId = requestId;
        this.approveVisible = approveVisible;
        this.rejectVisible = rejectVisible;
    }

    @BindField(id = R.id.fis_name)
    public String getFisName() {
        return fisName;
    }

    public void setFisName(String fisName) {
        this.fisName = fisName;
    }

    @BindField(id = R.id.fis_days)
    public String getFisDays() {
        return fisDays;
    }

    public void setFisDays(String fisDays) {
        this.fisDays = fisDays;
    }

    @BindField(id = R.id.fis_start_end_date)
    public String getFisFromTo() {
        return fisFromTo;
    }

    public void setFisFromTo(String fisFromTo) {
        this.fisFromTo = fisFromTo;
    }

    /**
     * requestId has no binding and stays only in the row object.
     */
    public Integer getRequestId() {
        return requestId;
    }

    public void setRequestId(Integer requestId) {
        this.requestId = requestId;
    }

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
