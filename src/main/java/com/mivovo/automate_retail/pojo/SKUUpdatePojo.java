/*
 * Holds one product row for the sku_display_each_row layout: a category, an assigned value and a
 * product id. Only the category getter is bound to a view, so the assigned text and the id stay in
 * the row object without any binding.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.sku_display_each_row)
public class SKUUpdatePojo
{
    private String pojoSUCategory, pojoSUAssigned;
    private Integer productId;

    public SKUUpdatePojo(String pojoSUCategory, String pojoSUAssigned, Integer productId)
    {
        this.pojoSUCategory = pojoSUCategory;
        this.pojoSUAssigned = pojoSUAssigned;
        this.productId = productId;
    }

    @BindField(id = R.id.sku_update_category)
    public String getPojoSUCategory()
    {
        return pojoSUCategory;
    }

    public void setPojoSUCategory(String pojoSUCategory)
    {
        this.pojoSUCategory = pojoSUCategory;
    }

    public String getPojoSUAssigned()
    {
        return pojoSUAssigned;
    }

    public void setPojoSUAssigned(String pojoSUAssigned)
    {
        this.pojoSUAssigned = pojoSUAssigned;
    }

    /**
     * Unbound, like getPojoSUAssigned, so only code that reads the object sees this value.
     */
    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }
}
