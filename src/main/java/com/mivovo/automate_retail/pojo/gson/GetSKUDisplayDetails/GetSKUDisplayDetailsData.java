/*
 * One product line of an SKU display's details: product id and name, its category name and a unit
 * count. Gson sets all four and the getters read them.
 */
package com.mivovo.automate_retail.pojo.gson.GetSKUDisplayDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSKUDisplayDetailsData {

    @SerializedName("ProductId")
    @Expose
    private Integer productId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    /**
     * Unit is a whole number held as Integer, so an absent value is null rather than zero.
     */
    @SerializedName("Unit")
    @Expose
    private Integer unit;

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getUnit() {
        return unit;
    }
}
