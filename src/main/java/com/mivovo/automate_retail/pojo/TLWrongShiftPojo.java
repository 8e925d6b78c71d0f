/*
 * Holds one wrong-shift entry for a row of the tl_wrong_dealer_each_row layout, made of text
 * fields and an integer image reference. The class annotation names the layout, and each BindField
 * getter names its target view id. The image getter also declares the IMAGE type, so its Integer
 * is bound as an image rather than as text. Values pass through unchanged from the constructor or
 * setters.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.tl_wrong_dealer_each_row)
public class TLWrongShiftPojo {

    private String namePhone;
    private String dealerBranch;
    private String remark;
    /**
     * Read and written through getEditImage and setEditImage, so the BindField annotation sits on
     * those accessor names, not on the field name.
     */
    private Integer editImageId;
    private String contactNumber;
    private String date;

    public TLWrongShiftPojo(String namePhone, String dealerBranch, String remark, Integer editImageId, String contactNumber, String date) {
        this.namePhone = namePhone;
        this.dealerBranch = dealerBranch;
        this.remark = remark;
        this.editImageId = editImageId;
        this.contactNumber = contactNumber;
        this.date = date;
    }

    @BindField(id = R.id.namePhone)
    public String getNamePhone() {
        return namePhone;
    }

    public void setNamePhone(String namePhone) {
        this.namePhone = namePhone;
    }

    @BindField(id = R.id.dealerBranch)
    public String getDealerBranch() {
        return dealerBranch;
    }

    public void setDealerBranch(String dealerBranch) {
        this.dealerBranch = dealerBranch;
    }

    @BindField(id = R.id.remark)
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @BindField(id = R.id.editImage, type = BindField.Type.IMAGE)
    public Integer getEditImage() {
        return editImageId;
    }

    public void setEditImage(Integer editImage) {
        this.editImageId = editImage;
    }

    /**
     * Not annotated, so the contact number is kept on the object but not bound to a view.
     */
    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    @BindField(id = R.id.date)
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
