/*
 * Holds one recent leave row for the recent_leaves_each_row layout and shapes its text on the way
 * in. Three of the constructor's five values pass through setters: appliedOn and noOfDays get a
 * label prefix, and status also picks the status image. As a result the getters already return
 * text that is ready to show.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.recent_leaves_each_row)
public class RecentLeavePojo
{
    private String fromDate, toDate, appliedOn, noOfDays, status;
    private Integer imgStatus;

    public RecentLeavePojo(String fromDate, String toDate, String appliedOn, String noOfDays, String status)
    {
        this.fromDate = fromDate;
        this.toDate = toDate;
        // Setters are used rather than plain assignment, so values given at construction get the
        // same prefix and image mapping as later updates.
        setAppliedOn(appliedOn);
        setNoOfDays(noOfDays);
        setStatus(status);
    }

    @BindField(id = R.id.fis_start_end_date)
    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    @BindField(id = R.id.to_date)
    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    @BindField(id = R.id.applied_on)
    public String getAppliedOn() {
        return appliedOn;
    }

    public void setAppliedOn(String appliedOn) {
        // The literal ends in a space and the format adds another, so "abc" becomes "Applied on
        // abc" with two spaces, and null becomes "Applied on  null". Passing getAppliedOn back in
        // prefixes the text a second time.
        this.appliedOn = String.format("%s %s","Applied on ",appliedOn);
    }

    @BindField(id = R.id.no_of_days)
    public String getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(String noOfDays) {
        // This label has no trailing space, so "3" becomes "No. of Days 3".
        this.noOfDays = String.format("%s %s","No. of Days",noOfDays);
    }

    public String getStatus() {
        return status;
    }

    /**
     * status must not be null, or equalsIgnoreCase throws. Any value other than the three matched
     * ones clears imgStatus, as it is on first construction.
     */
    public void setStatus(String status) {
        this.status = status;
        if (status.equalsIgnoreCase("OPEN")) {
            setImgStatus(R.drawable.open);
        }
        else if (status.equalsIgnoreCase("APPROVED")) {
            setImgStatus(R.drawable.approved);
        }
        else if (status.equalsIgnoreCase("REJECTED")) {
            setImgStatus(R.drawable.rejected);
        }
        else {
            setImgStatus(null);
        }
    }

    @BindField(id = R.id.img_status, type = BindField.Type.IMAGE)
    public Integer getImgStatus() {
        return imgStatus;
    }

    public void setImgStatus(Integer imgStatus) {
        this.imgStatus = imgStatus;
    }




}
