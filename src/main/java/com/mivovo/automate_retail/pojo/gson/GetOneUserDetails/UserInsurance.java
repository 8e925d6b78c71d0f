/*
 * Holds one insurance record from a user-details JSON response, which Gson fills through the
 * @SerializedName keys and which is read back through plain getters and setters. A row layout
 * annotation on the class and view-id annotations on three getters let the same object also serve
 * as the data for one list row.
 */
package com.mivovo.automate_retail.pojo.gson.GetOneUserDetails;

import com.mivovo.automate_retail.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.insurance_my_account_each_row)
public class UserInsurance {

    @SerializedName("InsuranceId")
    @Expose
    private Integer insuranceId;
    @SerializedName("InsuranceProvider")
    @Expose
    private String insuranceProvider;
    @SerializedName("PolicyNumber")
    @Expose
    private String policyNumber;
    /**
     * These are boxed types with no initializer, so they stay null when the key is missing from
     * the JSON; check insuredAmount or insuranceId before unboxing them.
     */
    @SerializedName("InsuredAmount")
    @Expose
    private Double insuredAmount;
    @SerializedName("Remark")
    @Expose
    private String remark;
    @SerializedName("HelplineNo")
    @Expose
    private String helplineNo;
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;

    public Integer getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(Integer insuranceId) {
        this.insuranceId = insuranceId;
    }

    @BindField(id = R.id.textView_insuranceName)
    public String getInsuranceProvider() {
        return insuranceProvider;
    }

    public void setInsuranceProvider(String insuranceProvider) {
        this.insuranceProvider = insuranceProvider;
    }

    @BindField(id = R.id.textView_policyNumber)
    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public Double getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(Double insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @BindField(id = R.id.textView_helplineNo)
    public String getHelplineNo() {
        return helplineNo;
    }

    public void setHelplineNo(String helplineNo) {
        this.helplineNo = helplineNo;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

}
