/*
 * Holds one opportunity loss row for the tl_opportunity_loss_each_row layout: the user, the date
 * lost, the product, the address and a remark, all Strings stored as given. Each getter is
 * annotated with the view that shows its value, and these view ids match the ones
 * PendingNewSkuPojo binds.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.tl_opportunity_loss_each_row)
public class TLOpportunityLossPojo
{
    private String username, lostDate, productName, address, remark;

    public TLOpportunityLossPojo(String username, String lostDate, String productName, String address, String remark)
    {
        this.username = username;
        this.lostDate = lostDate;
        this.productName = productName;
        this.address = address;
        this.remark = remark;
    }

    @BindField(id = R.id.username)
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The lost date is bound to the created_date view id, not to a separate lost-date id, so the
     * row layout shows it in the view with that id.
     */
    @BindField(id = R.id.created_date)
    public String getLostDate() {
        return lostDate;
    }

    public void setLostDate(String lostDate) {
        this.lostDate = lostDate;
    }

    @BindField(id = R.id.product_name)
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @BindField(id = R.id.address)
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @BindField(id = R.id.remark)
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
