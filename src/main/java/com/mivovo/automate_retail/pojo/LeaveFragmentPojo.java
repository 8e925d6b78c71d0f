/*
 * Holds one leave record as five Strings: the from and to dates, the date applied, the status and
 * the approver. Values are stored as passed, with no formatting or checks, and the class has no
 * layout annotation.
 */
package com.mivovo.automate_retail.pojo;

public class LeaveFragmentPojo
{
    /**
     * Dates and status are kept as text, so no date arithmetic or status matching happens here,
     * unlike the status-to-image mapping in RecentLeavePojo.
     */
    String pojoFromDate, pojoTodate, pojoAppliedOn, pojoStatus, pojoApprover;

    public LeaveFragmentPojo( String pojoFromDate,  String pojoTodate,  String pojoAppliedOn,  String pojoStatus,  String pojoApprover)
    {
        this.pojoFromDate = pojoFromDate;
        this.pojoTodate = pojoTodate;
        this.pojoAppliedOn = pojoAppliedOn;
        this.pojoStatus = pojoStatus;
        this.pojoApprover = pojoApprover;
    }

    public String getPojoFromDate()
    {
        return pojoFromDate;
    }

    public void setPojoFromDate(String pojoFromDate)
    {
        this.pojoFromDate = pojoFromDate;
    }

    public String getPojoTodate()
    {
        return pojoTodate;
    }

    public void setPojoTodate(String pojoTodate)
    {
        this.pojoTodate = pojoTodate;
    }

    public String getPojoAppliedOn()
    {
        return pojoAppliedOn;
    }

    public void setPojoAppliedOn(String pojoAppliedOn)
    {
        this.pojoAppliedOn = pojoAppliedOn;
    }

    public String getPojoStatus()
    {
        return pojoStatus;
    }

    public void setPojoStatus(String pojoStatus)
    {
        this.pojoStatus = pojoStatus;
    }

    public String getPojoApprover()
    {
        return pojoApprover;
    }

    public void setPojoApprover(String pojoApprover)
    {
        this.pojoApprover = pojoApprover;
    }
}
