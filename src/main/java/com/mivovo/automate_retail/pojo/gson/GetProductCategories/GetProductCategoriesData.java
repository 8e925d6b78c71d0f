/*
 * One product category from the categories list: its id and display name, filled by Gson from
 * CategoryId and CategoryName.
 */
package com.mivovo.automate_retail.pojo.gson.GetProductCategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProductCategoriesData {

    /**
     * Boxed Integer, so a missing or null id stays null; unboxing it to int would throw.
     */
    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
