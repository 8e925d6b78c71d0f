package com.mivovo.automate_retail.util;

/**
 * Callback that receives a taken photo as base64 text, tagged with the menu item id.
 */
public interface IConvertToBase64 {
    /**
     * Sets encoded image when photo is taken
     * @param encodedImage base64 image string
     * @param mOptionsMenuItem menu item id
     */
    void getBase64Image( String encodedImage, int mOptionsMenuItem);
}
