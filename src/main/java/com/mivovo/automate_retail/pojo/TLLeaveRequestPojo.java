/*
 * Holds one leave request row for the tl_leave_request_each_row layout: a name, a day count, a
 * date range and a request id. The three Strings are bound to views through their getters, while
 * requestId has no binding.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.tl_leave_request_each_row)
public class TLLeaveRequestPojo {

    private String fisName, fisDays, fisFromTo;
    private Integer requestId;

    public TLLeaveRequestPojo(String fisName, String fisDays, String fisFromTo, Integer requestId) {
        this.fisName = fisName;
        this.fisDays = fisDays;
        this.fisFromTo = fisFromTo;
        this.requestId = requestId;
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

    /**
     * RecentLeavePojo binds its from date to this same fis_start_end_date id, but here the whole
     * range is carried as one String.
     */
    @BindField(id = R.id.fis_start_end_date)
    public String getFisFromTo() {
        return fisFromTo;
    }

    public void setFisFromTo(String fisFromTo) {
        this.fisFromTo = fisFromTo;
    }

    public Integer getRequestId() {
        return requestId;
    }

    public void setRequestId(Integer requestId) {
        this.requestId = requestId;
    }



}
