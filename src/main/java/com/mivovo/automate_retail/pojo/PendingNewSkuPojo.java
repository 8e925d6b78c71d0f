/*
 * Holds one pending new product entry for the tl_new_sku_each_row layout: the user, the creation
 * date, an address, the product name and a remark. Each getter is annotated with the view id that
 * shows its value, and the constructor stores all five Strings as given.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.tl_new_sku_each_row)
public class PendingNewSkuPojo
{
    /**
     * These five view ids are the same ones TLOpportunityLossPojo binds, where the date comes from
     * lostDate instead of createdDate.
     */
    String username, createdDate, address, productName, remark;

    public PendingNewSkuPojo(String username, String createdDate, String address, String productName, String remark)
    {
        this.username = username;
        this.createdDate = createdDate;
        this.address = address;
        this.productName = productName;
        this.remark = remark;
    }

    @BindField(id = R.id.username)
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @BindField(id = R.id.created_date)
    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @BindField(id = R.id.address)
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @BindField(id = R.id.product_name)
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @BindField(id = R.id.remark)
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}
