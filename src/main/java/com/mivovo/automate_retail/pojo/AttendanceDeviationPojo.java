/*
 * Holds one attendance deviation row for the deviation_each_row layout, with each annotated getter
 * naming the view that shows its value. Both images are bound with type IMAGE, yet the user image
 * is a String and the deviation image an Integer, so the two reach the binding in different forms.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.deviation_each_row)
public class AttendanceDeviationPojo
{
    private String username, userImage;
    /**
     * An Integer, unlike userImage; its getter binds it to deviation_image with type IMAGE.
     */
    private Integer deviationImage;
    private String status;

    public AttendanceDeviationPojo(String username, String userImage, Integer deviationImage, String status) {
        this.username = username;
        this.userImage = userImage;
        this.deviationImage = deviationImage;
        this.status = status;
    }

    @BindField(id = R.id.username)
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @BindField(id = R.id.deviation_image, type = BindField.Type.IMAGE)
    public Integer getDeviationImage() {
        return deviationImage;
    }

    public void setDeviationImage(Integer deviationImage) {
        this.deviationImage = deviationImage;
    }

    @BindField(id = R.id.status)
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @BindField(id = R.id.user_image, type = BindField.Type.IMAGE)
    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }



}
