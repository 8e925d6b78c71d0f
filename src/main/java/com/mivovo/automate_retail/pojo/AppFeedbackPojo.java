/*
 * Holds one feedback reason row for the each_row_app_feedback layout. The annotated getters name
 * which views in that row take the reason text and the check box value, while the id is carried
 * alongside without any binding.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.each_row_app_feedback)
public class AppFeedbackPojo
{
    String reason;
    Integer id ;
    /**
     * The field is typed as Object, and its getter is the one bound to reason_check_box with type
     * CHECKED.
     */
    Object viewCheckBox;
    public AppFeedbackPojo(String reason, Integer id, Object viewCheckBox)
    {
        this.reason = reason;
        this.id = id;
        this.viewCheckBox = viewCheckBox;
    }

    @BindField(id = R.id.reason)
    public String getReason()
    {
        return reason;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    @BindField(id = R.id.reason_check_box, type = BindField.Type.CHECKED)
    public Object getViewCheckBox()
    {
        return viewCheckBox;
    }

    public void setViewCheckBox(Object viewCheckBox)
    {
        this.viewCheckBox = viewCheckBox;
    }

}
