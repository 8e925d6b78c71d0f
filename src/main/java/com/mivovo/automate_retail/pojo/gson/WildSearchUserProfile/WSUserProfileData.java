/*
 * Holds one user profile record as Gson maps it to and from JSON. Each private field is bound to a
 * fixed JSON key by @SerializedName, and each field has a getter, a void setter and a chainable
 * with-method. Gson creates the object through the implicit no-argument constructor and then fills
 * fields reflectively, so a key that is absent or null in the JSON leaves its field null. No
 * method validates, converts or derives values; every accessor reads or writes exactly one field.
 * None is synchronized, so sharing a mutable instance across threads needs outside coordination.
 */
package com.mivovo.automate_retail.pojo.gson.WildSearchUserProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit public no-argument one leaves every field null. All
 * fields use wrapper or reference types, so null can mark a value the JSON did not supply, which a
 * primitive int or boolean could not.
 */
public class WSUserProfileData {

    @SerializedName("AadharNumber")
    @Expose
    private String aadharNumber;
    @SerializedName("AlternateContact")
    @Expose
    private String alternateContact;
    @SerializedName("bitGender")
    @Expose
    private Boolean bitGender;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("CAddress1")
    @Expose
    private String cAddress1;
    @SerializedName("CAddress2")
    @Expose
    private String cAddress2;
    @SerializedName("CCityId")
    @Expose
    private Integer cCityId;
    @SerializedName("CCountryId")
    @Expose
    private Integer cCountryId;
    @SerializedName("ContactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("COtherCity")
    @Expose
    private String cOtherCity;
    /**
     * Pincodes are bound as Integer. A JSON number with a fractional part, or one beyond Integer
     * range, makes Gson throw JsonSyntaxException for the whole object rather than just leaving
     * this field null.
     */
    @SerializedName("CPincode")
    @Expose
    private Integer cPincode;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    /**
     * Date fields keep the raw JSON strings; nothing here parses them or checks their format, so
     * callers must parse them themselves and handle null.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("CStateId")
    @Expose
    private Integer cStateId;
    @SerializedName("DateOfJoining")
    @Expose
    private String dateOfJoining;
    @SerializedName("DateOfLeaving")
    @Expose
    private String dateOfLeaving;
    @SerializedName("DealerId")
    @Expose
    private Integer dealerId;
    /**
     * Object-typed fields accept any JSON value. With Gson's default mapping a string arrives as
     * String, a number as Double, an object as a LinkedTreeMap and an array as an ArrayList. For
     * example, a JSON 5 is read back as the Double 5.0, not an Integer, so callers must check the
     * runtime type before casting.
     */
    @SerializedName("DeletedBy")
    @Expose
    private Object deletedBy;
    @SerializedName("DeletedDate")
    @Expose
    private Object deletedDate;
    @SerializedName("DesignationId")
    @Expose
    private Integer designationId;
    @SerializedName("DOB")
    @Expose
    private String dOB;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("EmpCode")
    @Expose
    private String empCode;
    @SerializedName("FatherName")
    @Expose
    private String fatherName;
    @SerializedName("FName")
    @Expose
    private String fName;
    /**
     * ID (Integer) and UserId (String) are separate keys with different types, so code matching
     * users must pick the one it needs rather than compare them to each other.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    /**
     * The flags are boxed. A missing key yields null, and using the getter's result directly in an
     * if or with ! then throws NullPointerException on unboxing. Test for null first, or compare
     * with Boolean.TRUE.
     */
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    @SerializedName("isApproved")
    @Expose
    private Boolean isApproved;
    @SerializedName("isClient")
    @Expose
    private Boolean isClient;
    @SerializedName("isFirstLogin")
    @Expose
    private Boolean isFirstLogin;
    @SerializedName("isRecordUploaded")
    @Expose
    private Boolean isRecordUploaded;
    @SerializedName("LName")
    @Expose
    private String lName;
    @SerializedName("ManagerId")
    @Expose
    private Integer managerId;
    @SerializedName("MName")
    @Expose
    private String mName;
    @SerializedName("ModifiedBy")
    @Expose
    private Integer modifiedBy;
    @SerializedName("ModifiedDate")
    @Expose
    private String modifiedDate;
    /**
     * The P-prefixed address group mirrors the C-prefixed group key for key. The two groups are
     * independent fields, and nothing here copies one into the other or checks that they agree.
     */
    @SerializedName("PAddress1")
    @Expose
    private String pAddress1;
    @SerializedName("PAddress2")
    @Expose
    private String pAddress2;
    @SerializedName("PANNumber")
    @Expose
    private String pANNumber;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("PCityId")
    @Expose
    private Integer pCityId;
    @SerializedName("PCountryId")
    @Expose
    private Integer pCountryId;
    @SerializedName("POtherCity")
    @Expose
    private String pOtherCity;
    @SerializedName("PPincode")
    @Expose
    private Integer pPincode;
    @SerializedName("ProfilePic")
    @Expose
    private String profilePic;
    @SerializedName("PStateId")
    @Expose
    private Integer pStateId;
    @SerializedName("RejectRemarks")
    @Expose
    private Object rejectRemarks;
    @SerializedName("ShiftID")
    @Expose
    private Integer shiftID;
    @SerializedName("UserId")
    @Expose
    private String userId;

    /**
     * Getters return the stored reference unchanged, with no default for null. String, Integer and
     * Boolean values are immutable, so callers cannot alter this object through them. The
     * Object-typed getters, however, may return a mutable map or list.
     */
    public String getAadharNumber() {
        return aadharNumber;
    }

    /**
     * Setters assign the argument as given, including null, with no checks. The value set here is
     * what Gson writes under the same key if the object is later serialized.
     */
    public void setAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
    }

    /**
     * Each with-method mutates this same instance and returns it, so a chain such as new
     * WSUserProfileData().withID(7).withEmail(e) builds one object whose ID is 7. Nothing is
     * copied, so any other holder of the reference sees the change.
     */
    public WSUserProfileData withAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
        return this;
    }

    public String getAlternateContact() {
        return alternateContact;
    }

    public void setAlternateContact(String alternateContact) {
        this.alternateContact = alternateContact;
    }

    public WSUserProfileData withAlternateContact(String alternateContact) {
        this.alternateContact = alternateContact;
        return this;
    }

    /**
     * bitGender has three possible states: true, false, or null when the key is absent. This class
     * attaches no meaning to either boolean value.
     */
    public Boolean getBitGender() {
        return bitGender;
    }

    public void setBitGender(Boolean bitGender) {
        this.bitGender = bitGender;
    }

    public WSUserProfileData withBitGender(Boolean bitGender) {
        this.bitGender = bitGender;
        return this;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public WSUserProfileData withBranchId(Integer branchId) {
        this.branchId = branchId;
        return this;
    }

    public String getCAddress1() {
        return cAddress1;
    }

    public void setCAddress1(String cAddress1) {
        this.cAddress1 = cAddress1;
    }

    public WSUserProfileData withCAddress1(String cAddress1) {
        this.cAddress1 = cAddress1;
        return this;
    }

    public String getCAddress2() {
        return cAddress2;
    }

    public void setCAddress2(String cAddress2) {
        this.cAddress2 = cAddress2;
    }

    public WSUserProfileData withCAddress2(String cAddress2) {
        this.cAddress2 = cAddress2;
        return this;
    }

    /**
     * City, state and country ids are plain Integers. Nothing here resolves them or checks that
     * they agree with each other or with the COtherCity text.
     */
    public Integer getCCityId() {
        return cCityId;
    }

    public void setCCityId(Integer cCityId) {
        this.cCityId = cCityId;
    }

    public WSUserProfileData withCCityId(Integer cCityId) {
        this.cCityId = cCityId;
        return this;
    }

    public Integer getCCountryId() {
        return cCountryId;
    }

    public void setCCountryId(Integer cCountryId) {
        this.cCountryId = cCountryId;
    }

    public WSUserProfileData withCCountryId(Integer cCountryId) {
        this.cCountryId = cCountryId;
        return this;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public WSUserProfileData withContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
        return this;
    }

    public String getCOtherCity() {
        return cOtherCity;
    }

    public void setCOtherCity(String cOtherCity) {
        this.cOtherCity = cOtherCity;
    }

    public WSUserProfileData withCOtherCity(String cOtherCity) {
        this.cOtherCity = cOtherCity;
        return this;
    }

    public Integer getCPincode() {
        return cPincode;
    }

    public void setCPincode(Integer cPincode) {
        this.cPincode = cPincode;
    }

    public WSUserProfileData withCPincode(Integer cPincode) {
        this.cPincode = cPincode;
        return this;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public WSUserProfileData withCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public WSUserProfileData withCreatedDate(String createdDate) {
        this.createdDate = createdDate;
        return this;
    }

    public Integer getCStateId() {
        return cStateId;
    }

    public void setCStateId(Integer cStateId) {
        this.cStateId = cStateId;
    }

    public WSUserProfileData withCStateId(Integer cStateId) {
        this.cStateId = cStateId;
        return this;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public void setDateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    public WSUserProfileData withDateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
        return this;
    }

    public String getDateOfLeaving() {
        return dateOfLeaving;
    }

    public void setDateOfLeaving(String dateOfLeaving) {
        this.dateOfLeaving = dateOfLeaving;
    }

    public WSUserProfileData withDateOfLeaving(String dateOfLeaving) {
        this.dateOfLeaving = dateOfLeaving;
        return this;
    }

    public Integer getDealerId() {
        return dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public WSUserProfileData withDealerId(Integer dealerId) {
        this.dealerId = dealerId;
        return this;
    }

    public Object getDeletedBy() {
        return deletedBy;
    }

    public void setDeletedBy(Object deletedBy) {
        this.deletedBy = deletedBy;
    }

    public WSUserProfileData withDeletedBy(Object deletedBy) {
        this.deletedBy = deletedBy;
        return this;
    }

    public Object getDeletedDate() {
        return deletedDate;
    }

    public void setDeletedDate(Object deletedDate) {
        this.deletedDate = deletedDate;
    }

    public WSUserProfileData withDeletedDate(Object deletedDate) {
        this.deletedDate = deletedDate;
        return this;
    }

    public Integer getDesignationId() {
        return designationId;
    }

    public void setDesignationId(Integer designationId) {
        this.designationId = designationId;
    }

    public WSUserProfileData withDesignationId(Integer designationId) {
        this.designationId = designationId;
        return this;
    }

    public String getDOB() {
        return dOB;
    }

    public void setDOB(String dOB) {
        this.dOB = dOB;
    }

    public WSUserProfileData withDOB(String dOB) {
        this.dOB = dOB;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public WSUserProfileData withEmail(String email) {
        this.email = email;
        return this;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public WSUserProfileData withEmpCode(String empCode) {
        this.empCode = empCode;
        return this;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public WSUserProfileData withFatherName(String fatherName) {
        this.fatherName = fatherName;
        return this;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public WSUserProfileData withFName(String fName) {
        this.fName = fName;
        return this;
    }

    /**
     * getID and setID read and write the iD field, whose JSON key is ID. An absent key gives null
     * rather than 0, so check for null before unboxing into an int.
     */
    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public WSUserProfileData withID(Integer iD) {
        this.iD = iD;
        return this;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public WSUserProfileData withIsActive(Boolean isActive) {
        this.isActive = isActive;
        return this;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public WSUserProfileData withIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
        return this;
    }

    public Boolean getIsClient() {
        return isClient;
    }

    public void setIsClient(Boolean isClient) {
        this.isClient = isClient;
    }

    public WSUserProfileData withIsClient(Boolean isClient) {
        this.isClient = isClient;
        return this;
    }

    public Boolean getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(Boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public WSUserProfileData withIsFirstLogin(Boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
        return this;
    }

    public Boolean getIsRecordUploaded() {
        return isRecordUploaded;
    }

    public void setIsRecordUploaded(Boolean isRecordUploaded) {
        this.isRecordUploaded = isRecordUploaded;
    }

    public WSUserProfileData withIsRecordUploaded(Boolean isRecordUploaded) {
        this.isRecordUploaded = isRecordUploaded;
        return this;
    }

    public String getLName() {
        return lName;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public WSUserProfileData withLName(String lName) {
        this.lName = lName;
        return this;
    }

    public Integer getManagerId() {
        return managerId;
    }

    public void setManagerId(Integer managerId) {
        this.managerId = managerId;
    }

    public WSUserProfileData withManagerId(Integer managerId) {
        this.managerId = managerId;
        return this;
    }

    public String getMName() {
        return mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public WSUserProfileData withMName(String mName) {
        this.mName = mName;
        return this;
    }

    public Integer getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(Integer modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public WSUserProfileData withModifiedBy(Integer modifiedBy) {
        this.modifiedBy = modifiedBy;
        return this;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public WSUserProfileData withModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
        return this;
    }

    public String getPAddress1() {
        return pAddress1;
    }

    public void setPAddress1(String pAddress1) {
        this.pAddress1 = pAddress1;
    }

    public WSUserProfileData withPAddress1(String pAddress1) {
        this.pAddress1 = pAddress1;
        return this;
    }

    public String getPAddress2() {
        return pAddress2;
    }

    public void setPAddress2(String pAddress2) {
        this.pAddress2 = pAddress2;
    }

    public WSUserProfileData withPAddress2(String pAddress2) {
        this.pAddress2 = pAddress2;
        return this;
    }

    public String getPANNumber() {
        return pANNumber;
    }

    public void setPANNumber(String pANNumber) {
        this.pANNumber = pANNumber;
    }

    public WSUserProfileData withPANNumber(String pANNumber) {
        this.pANNumber = pANNumber;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public WSUserProfileData withPassword(String password) {
        this.password = password;
        return this;
    }

    public Integer getPCityId() {
        return pCityId;
    }

    public void setPCityId(Integer pCityId) {
        this.pCityId = pCityId;
    }

    public WSUserProfileData withPCityId(Integer pCityId) {
        this.pCityId = pCityId;
        return this;
    }

    public Integer getPCountryId() {
        return pCountryId;
    }

    public void setPCountryId(Integer pCountryId) {
        this.pCountryId = pCountryId;
    }

    public WSUserProfileData withPCountryId(Integer pCountryId) {
        this.pCountryId = pCountryId;
        return this;
    }

    public String getPOtherCity() {
        return pOtherCity;
    }

    public void setPOtherCity(String pOtherCity) {
        this.pOtherCity = pOtherCity;
    }

    public WSUserProfileData withPOtherCity(String pOtherCity) {
        this.pOtherCity = pOtherCity;
        return this;
    }

    public Integer getPPincode() {
        return pPincode;
    }

    public void setPPincode(Integer pPincode) {
        this.pPincode = pPincode;
    }

    public WSUserProfileData withPPincode(Integer pPincode) {
        this.pPincode = pPincode;
        return this;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public WSUserProfileData withProfilePic(String profilePic) {
        this.profilePic = profilePic;
        return this;
    }

    public Integer getPStateId() {
        return pStateId;
    }

    public void setPStateId(Integer pStateId) {
        this.pStateId = pStateId;
    }

    public WSUserProfileData withPStateId(Integer pStateId) {
        this.pStateId = pStateId;
        return this;
    }

    /**
     * getRejectRemarks returns Object, so a textual remark arrives as a String, and a JSON null or
     * an absent key gives null. Cast only after an instanceof check.
     */
    public Object getRejectRemarks() {
        return rejectRemarks;
    }

    public void setRejectRemarks(Object rejectRemarks) {
        this.rejectRemarks = rejectRemarks;
    }

    public WSUserProfileData withRejectRemarks(Object rejectRemarks) {
        this.rejectRemarks = rejectRemarks;
        return this;
    }

    public Integer getShiftID() {
        return shiftID;
    }

    public void setShiftID(Integer shiftID) {
        this.shiftID = shiftID;
    }

    public WSUserProfileData withShiftID(Integer shiftID) {
        this.shiftID = shiftID;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The last with-method follows the same pattern as the others. Adding a field means adding its
     * annotated declaration plus a getter, a setter and a with-method, so every field stays
     * reachable the same three ways.
     */
    public WSUserProfileData withUserId(String userId) {
        this.userId = userId;
        return this;
    }

}
