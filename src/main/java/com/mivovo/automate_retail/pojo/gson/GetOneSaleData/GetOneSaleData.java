/*
 * Gson fills the inherited AllSale fields as well as the three customer fields here, so one object
 * carries the sale and its customer.
 */
package com.mivovo.automate_retail.pojo.gson.GetOneSaleData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport.AllSale;

/**
 * One reported sale, read back to fill the sales form for an edit.
 */
public class GetOneSaleData extends AllSale {

    /**
     * Customer fields stay null when the answer omits them.
     */
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("CustomerEmail")
    @Expose
    private String customerEmail;
    @SerializedName("CustomerPhone")
    @Expose
    private String customerPhone;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }
}
