/*
 * Pairs a product id with a deviation value as two nullable Integers, plain data with no layout
 * binding. The constructor takes the deviation first, then the product id.
 */
package com.mivovo.automate_retail.pojo;

public class SKUDeviationPojo
{
    private Integer Deviation;
    private Integer ProductId;

    public SKUDeviationPojo(Integer deviation, Integer productId) {
        Deviation = deviation;
        ProductId = productId;
    }

    public Integer getDeviation() {
        return Deviation;
    }

    public void setDeviation(Integer deviation) {
        Deviation = deviation;
    }

    public Integer getProductId() {
        return ProductId;
    }

    public void setProductId(Integer productId) {
        ProductId = productId;
    }
}
