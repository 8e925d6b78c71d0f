/*
 * One product of a product list: ProductId and ProductName, read-only once Gson fills them.
 */
package com.mivovo.automate_retail.pojo.gson.GetProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProductsData {

    /**
     * Integer, not int, so an absent ProductId reads as null.
     */
    @SerializedName("ProductId")
    @Expose
    private Integer productId;
    @SerializedName("ProductName")
    @Expose
    private String productName;

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }
}
