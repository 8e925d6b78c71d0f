package com.mivovo.automate_retail.pojo.gson.GetOneSaleData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reported sale, read back to fill the sales form for an edit.
 */
public class GetOneSaleData {

    @SerializedName("SaleId")
    @Expose
    private Integer saleId;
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
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("InvoiceNo")
    @Expose
    private String invoiceNo;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("CustomerEmail")
    @Expose
    private String customerEmail;
    @SerializedName("CustomerPhone")
    @Expose
    private String customerPhone;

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
