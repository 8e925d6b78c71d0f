/*
 * Holds one product's name, model number, configuration text and an image value for a product
 * details view. The constructor sets all four values, which are then read and replaced through
 * plain getters and setters. There is no layout annotation, so nothing here links the values to a
 * view.
 */
package com.mivovo.automate_retail.pojo;

public class KnowNuggProdDetailsFragmentPojo
{

    String pojoKnowNuggProdDetailsProdName, pojoKnowNuggProdDetailsModelNo, pojoKnowNuggProdDetailsConfig;
    /**
     * A primitive int, so unlike the Integer image fields elsewhere in this package it cannot hold
     * null, and the constructor requires a value for it.
     */
    int pojoKnowNuggProdImg;


    public KnowNuggProdDetailsFragmentPojo(String pojoKnowNuggProdDetailsProdName, String pojoKnowNuggProdDetailsModelNo, String pojoKnowNuggProdDetailsConfig, int pojoKnowNuggProdImg)
    {
        this.pojoKnowNuggProdDetailsProdName = pojoKnowNuggProdDetailsProdName;
        this.pojoKnowNuggProdDetailsModelNo = pojoKnowNuggProdDetailsModelNo;
        this.pojoKnowNuggProdDetailsConfig = pojoKnowNuggProdDetailsConfig;
        this.pojoKnowNuggProdImg = pojoKnowNuggProdImg;

    }

    public String getPojoKnowNuggProdDetailsProdName()
    {
        return pojoKnowNuggProdDetailsProdName;
    }

    public void setPojoKnowNuggProdDetailsProdName(String pojoKnowNuggProdDetailsProdName)
    {
        this.pojoKnowNuggProdDetailsProdName = pojoKnowNuggProdDetailsProdName;
    }

    public String getPojoKnowNuggProdDetailsModelNo()
    {
        return pojoKnowNuggProdDetailsModelNo;
    }

    public void setPojoKnowNuggProdDetailsModelNo(String pojoKnowNuggProdDetailsModelNo)
    {
        this.pojoKnowNuggProdDetailsModelNo = pojoKnowNuggProdDetailsModelNo;
    }

    public String getPojoKnowNuggProdDetailsConfig()
    {
        return pojoKnowNuggProdDetailsConfig;
    }

    public void setPojoKnowNuggProdDetailsConfig(String pojoKnowNuggProdDetailsConfig)
    {
        this.pojoKnowNuggProdDetailsConfig = pojoKnowNuggProdDetailsConfig;
    }

    /**
     * Returns the stored int exactly as given; nothing here checks what it refers to.
     */
    public int getPojoKnowNuggProdImg()
    {
        return pojoKnowNuggProdImg;
    }

    public void setPojoKnowNuggProdImg(int pojoKnowNuggProdImg)
    {
        this.pojoKnowNuggProdImg = pojoKnowNuggProdImg;
    }
}
