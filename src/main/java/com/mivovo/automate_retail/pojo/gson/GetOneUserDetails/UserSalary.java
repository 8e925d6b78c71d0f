/*
 * Holds one salary and bank-account record for a user, which Gson parses from the keys in
 * @SerializedName. Its row layout annotation and three @BindField getters let the same object
 * supply the account number, bank name and IFSC code for one list row, while the salary amounts
 * and ids are reachable only through their getters.
 */
package com.mivovo.automate_retail.pojo.gson.GetOneUserDetails;

import com.mivovo.automate_retail.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

/**
 * Uses bank_my_account_each_row as the row layout, a separate layout from the one UserInsurance
 * uses.
 */
@LayoutResource(R.layout.bank_my_account_each_row)
public class UserSalary {

    @SerializedName("SalaryId")
    @Expose
    private Integer salaryId;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    /**
     * Both salary amounts are nullable Doubles, so a missing key leaves null, and unboxing that
     * into a double throws NullPointerException.
     */
    @SerializedName("FixedSalary")
    @Expose
    private Double fixedSalary;
    @SerializedName("VariableSalary")
    @Expose
    private Double variableSalary;
    @SerializedName("AccountNo")
    @Expose
    private String accountNo;
    @SerializedName("BankId")
    @Expose
    private Integer bankId;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    /**
     * The Java field is iFSCCode while the JSON key is IFSCCode, and the accessors are
     * getIFSCCode/setIFSCCode, so the mapping rests on this annotation, not on the field name.
     */
    @SerializedName("IFSCCode")
    @Expose
    private String iFSCCode;

    public Integer getSalaryId() {
        return salaryId;
    }

    public void setSalaryId(Integer salaryId) {
        this.salaryId = salaryId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Double getFixedSalary() {
        return fixedSalary;
    }

    public void setFixedSalary(Double fixedSalary) {
        this.fixedSalary = fixedSalary;
    }

    public Double getVariableSalary() {
        return variableSalary;
    }

    public void setVariableSalary(Double variableSalary) {
        this.variableSalary = variableSalary;
    }

    @BindField(id = R.id.textView_accountNumber)
    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public Integer getBankId() {
        return bankId;
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    @BindField(id = R.id.textView_bankName)
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @BindField(id = R.id.textView_IFSC)
    public String getIFSCCode() {
        return iFSCCode;
    }

    public void setIFSCCode(String iFSCCode) {
        this.iFSCCode = iFSCCode;
    }

}
