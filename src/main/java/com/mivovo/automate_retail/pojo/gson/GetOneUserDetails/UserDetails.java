/*
 * Gson fills each field from the key named in its SerializedName; every value is kept as sent,
 * with no parsing or formatting, and any absent key leaves its field null.
 */
package com.mivovo.automate_retail.pojo.gson.GetOneUserDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The user's own details: name, code, dealer and branch, contacts, joining date and addresses. */
public class UserDetails {

    /**
     * The Java field and its getter are spelt employeName while the JSON key is "EmployeeName";
     * only the key must match the answer.
     */
    @SerializedName("EmployeeName")
    @Expose
    private String employeName;
    @SerializedName("EmpCode")
    @Expose
    private String empCode;
    /**
     * The one numeric field; boxed, so it is null rather than zero when absent.
     */
    @SerializedName("DealerId")
    @Expose
    private Integer dealerId;
    @SerializedName("DealerName")
    @Expose
    private String dealerName;
    @SerializedName("BranchAddress")
    @Expose
    private String branchAddress;
    @SerializedName("Email")
    @Expose
    private String email;
    /**
     * The joining date stays a string; no format is enforced here.
     */
    @SerializedName("DateOfJoining")
    @Expose
    private String dateOfJoining;
    @SerializedName("ContactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("AlternateContact")
    @Expose
    private String alternateContact;
    /**
     * Two address pairs, each split over two lines; getters use the capitalised prefix, e.g.
     * getCAddress1 for "CAddress1".
     */
    @SerializedName("CAddress1")
    @Expose
    private String cAddress1;
    @SerializedName("CAddress2")
    @Expose
    private String cAddress2;
    @SerializedName("PAddress1")
    @Expose
    private String pAddress1;
    @SerializedName("PAddress2")
    @Expose
    private String pAddress2;

    public String getEmployeName() {
        return employeName;
    }

    public String getEmpCode() {
        return empCode;
    }

    public Integer getDealerId() {
        return dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getAlternateContact() {
        return alternateContact;
    }

    public String getCAddress1() {
        return cAddress1;
    }

    public String getCAddress2() {
        return cAddress2;
    }

    public String getPAddress1() {
        return pAddress1;
    }

    public String getPAddress2() {
        return pAddress2;
    }
}
