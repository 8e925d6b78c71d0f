/*
 * Gson fills seven fields from matching keys: sale id, date, category and product names, quantity,
 * amount and invoice number. The getters only read them.
 */
package com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sale of the month, as the timeline shows it.
 */
public class AllSale {

    @SerializedName("SaleId")
    @Expose
    private Integer saleId;
    /**
     * SaleDate is kept as text, so ordering sales by date needs it parsed first.
     */
    @SerializedName("SaleDate")
    @Expose
    private String saleDate;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    /**
     * Amount is Double and Quantity is Integer. A missing key leaves null, and auto-unboxing that
     * null throws NullPointerException.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("InvoiceNo")
    @Expose
    private String invoiceNo;

    public Integer getSaleId() {
        return saleId;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getAmount() {
        return amount;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }
}
