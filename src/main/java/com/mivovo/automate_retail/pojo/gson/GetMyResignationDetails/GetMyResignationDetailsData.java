/*
 * Gson model for a single resignation record, mapping each JSON key named in @SerializedName onto
 * one field. Every field has a getter, a void setter and a with-method that assigns the same field
 * and returns this, so calls can be chained on one instance. Nothing is validated or derived:
 * dates stay as raw JSON values, and status, approval, rejection, modification and revocation data
 * are kept exactly as received. Keys in the JSON with no matching field are ignored by Gson.
 */
package com.mivovo.automate_retail.pojo.gson.GetMyResignationDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMyResignationDetailsData {

    /**
     * Identifiers are boxed Integer, so an absent or null key leaves null, and unboxing such a
     * value into an int throws NullPointerException.
     */
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * ReasonId and Reason are stored independently, and nothing here checks that the text matches
     * the id.
     */
    @SerializedName("ReasonId")
    @Expose
    private Integer reasonId;
    @SerializedName("Reason")
    @Expose
    private String reason;
    @SerializedName("Remark")
    @Expose
    private String remark;
    /**
     * Kept as the JSON string unchanged. Gson does not turn it into a date, so comparing or
     * formatting it needs an explicit parse whose pattern matches the text the server sends.
     */
    @SerializedName("ResignationDate")
    @Expose
    private String resignationDate;
    /**
     * Object-typed fields take whatever JSON shape arrives. Gson stores a string as String, a
     * number as Double, true or false as Boolean, an array as a List, an object as a map and JSON
     * null as null. For example, an id sent as 42 comes back as the Double 42.0, not an Integer,
     * so callers must check the runtime type before casting.
     */
    @SerializedName("LastWorkingDay")
    @Expose
    private Object lastWorkingDay;
    /**
     * A free string: this class enforces no fixed set of allowed values.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Typed Object like lastWorkingDay, so a numeric approver id arrives as a Double.
     */
    @SerializedName("ApprovedBy")
    @Expose
    private Object approvedBy;
    /**
     * Name fields are Object as well, so even a text name comes back as Object and needs a cast to
     * String.
     */
    @SerializedName("ApproverName")
    @Expose
    private Object approverName;
    @SerializedName("ApprovedDate")
    @Expose
    private Object approvedDate;
    @SerializedName("RejectedBy")
    @Expose
    private Object rejectedBy;
    /**
     * Unlike ApprovedBy and RejectedBy, this id is typed Integer, so a non-integral number here
     * makes deserialization fail instead of being kept.
     */
    @SerializedName("ResignationId")
    @Expose
    private Integer resignationId;
    @SerializedName("RejectorName")
    @Expose
    private Object rejectorName;
    @SerializedName("RejectedDate")
    @Expose
    private Object rejectedDate;
    /**
     * Modification details have exactly two fixed slots, First and Second, each with who, name,
     * date and reason. A third modification in the JSON has no field to land in.
     */
    @SerializedName("FirstModifiedBy")
    @Expose
    private Object firstModifiedBy;
    @SerializedName("FirstModifier")
    @Expose
    private Object firstModifier;
    @SerializedName("FirstModifiedDate")
    @Expose
    private Object firstModifiedDate;
    @SerializedName("FirstModificationReason")
    @Expose
    private Object firstModificationReason;
    @SerializedName("SecondModifiedBy")
    @Expose
    private Object secondModifiedBy;
    @SerializedName("SecondModifier")
    @Expose
    private Object secondModifier;
    @SerializedName("SecondModifiedDate")
    @Expose
    private Object secondModifiedDate;
    @SerializedName("SecondModificationReason")
    @Expose
    private Object secondModificationReason;
    /**
     * Stored as received; a text comment arrives as String inside the Object and must be cast
     * before use.
     */
    @SerializedName("MgmtComments")
    @Expose
    private Object mgmtComments;
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    @SerializedName("RevokeDate")
    @Expose
    private Object revokeDate;
    @SerializedName("RevokeComment")
    @Expose
    private Object revokeComment;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * With-methods change this same object and return it rather than a copy. So new
     * GetMyResignationDetailsData().withUserId(7).withStatus(s) yields one instance holding both
     * values, and any other reference to that instance sees the change.
     */
    public GetMyResignationDetailsData withUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public GetMyResignationDetailsData withUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public Integer getReasonId() {
        return reasonId;
    }

    public void setReasonId(Integer reasonId) {
        this.reasonId = reasonId;
    }

    public GetMyResignationDetailsData withReasonId(Integer reasonId) {
        this.reasonId = reasonId;
        return this;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public GetMyResignationDetailsData withReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public GetMyResignationDetailsData withRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getResignationDate() {
        return resignationDate;
    }

    public void setResignationDate(String resignationDate) {
        this.resignationDate = resignationDate;
    }

    public GetMyResignationDetailsData withResignationDate(String resignationDate) {
        this.resignationDate = resignationDate;
        return this;
    }

    /**
     * Returns the raw Object; its runtime type depends on the JSON shape, as described at the
     * field.
     */
    public Object getLastWorkingDay() {
        return lastWorkingDay;
    }

    public void setLastWorkingDay(Object lastWorkingDay) {
        this.lastWorkingDay = lastWorkingDay;
    }

    public GetMyResignationDetailsData withLastWorkingDay(Object lastWorkingDay) {
        this.lastWorkingDay = lastWorkingDay;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public GetMyResignationDetailsData withStatus(String status) {
        this.status = status;
        return this;
    }

    public Object getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(Object approvedBy) {
        this.approvedBy = approvedBy;
    }

    public GetMyResignationDetailsData withApprovedBy(Object approvedBy) {
        this.approvedBy = approvedBy;
        return this;
    }

    public Object getApproverName() {
        return approverName;
    }

    public void setApproverName(Object approverName) {
        this.approverName = approverName;
    }

    public GetMyResignationDetailsData withApproverName(Object approverName) {
        this.approverName = approverName;
        return this;
    }

    /**
     * Unlike resignationDate this date is untyped: a JSON string yields a String, so the same date
     * parse applies only after a cast.
     */
    public Object getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Object approvedDate) {
        this.approvedDate = approvedDate;
    }

    public GetMyResignationDetailsData withApprovedDate(Object approvedDate) {
        this.approvedDate = approvedDate;
        return this;
    }

    public Object getRejectedBy() {
        return rejectedBy;
    }

    public void setRejectedBy(Object rejectedBy) {
        this.rejectedBy = rejectedBy;
    }

    public GetMyResignationDetailsData withRejectedBy(Object rejectedBy) {
        this.rejectedBy = rejectedBy;
        return this;
    }

    /**
     * This is the record's only identifier typed Integer apart from UserId and ReasonId, so it can
     * be unboxed directly once checked for null.
     */
    public Integer getResignationId() {
        return resignationId;
    }

    public void setResignationId(Integer resignationId) {
        this.resignationId = resignationId;
    }

    public GetMyResignationDetailsData withResignationId(Integer resignationId) {
        this.resignationId = resignationId;
        return this;
    }

    public Object getRejectorName() {
        return rejectorName;
    }

    public void setRejectorName(Object rejectorName) {
        this.rejectorName = rejectorName;
    }

    public GetMyResignationDetailsData withRejectorName(Object rejectorName) {
        this.rejectorName = rejectorName;
        return this;
    }

    public Object getRejectedDate() {
        return rejectedDate;
    }

    public void setRejectedDate(Object rejectedDate) {
        this.rejectedDate = rejectedDate;
    }

    public GetMyResignationDetailsData withRejectedDate(Object rejectedDate) {
        this.rejectedDate = rejectedDate;
        return this;
    }

    public Object getFirstModifiedBy() {
        return firstModifiedBy;
    }

    public void setFirstModifiedBy(Object firstModifiedBy) {
        this.firstModifiedBy = firstModifiedBy;
    }

    public GetMyResignationDetailsData withFirstModifiedBy(Object firstModifiedBy) {
        this.firstModifiedBy = firstModifiedBy;
        return this;
    }

    public Object getFirstModifier() {
        return firstModifier;
    }

    public void setFirstModifier(Object firstModifier) {
        this.firstModifier = firstModifier;
    }

    public GetMyResignationDetailsData withFirstModifier(Object firstModifier) {
        this.firstModifier = firstModifier;
        return this;
    }

    public Object getFirstModifiedDate() {
        return firstModifiedDate;
    }

    public void setFirstModifiedDate(Object firstModifiedDate) {
        this.firstModifiedDate = firstModifiedDate;
    }

    public GetMyResignationDetailsData withFirstModifiedDate(Object firstModifiedDate) {
        this.firstModifiedDate = firstModifiedDate;
        return this;
    }

    public Object getFirstModificationReason() {
        return firstModificationReason;
    }

    public void setFirstModificationReason(Object firstModificationReason) {
        this.firstModificationReason = firstModificationReason;
    }

    public GetMyResignationDetailsData withFirstModificationReason(Object firstModificationReason) {
        this.firstModificationReason = firstModificationReason;
        return this;
    }

    public Object getSecondModifiedBy() {
        return secondModifiedBy;
    }

    public void setSecondModifiedBy(Object secondModifiedBy) {
        this.secondModifiedBy = secondModifiedBy;
    }

    public GetMyResignationDetailsData withSecondModifiedBy(Object secondModifiedBy) {
        this.secondModifiedBy = secondModifiedBy;
        return this;
    }

    public Object getSecondModifier() {
        return secondModifier;
    }

    public void setSecondModifier(Object secondModifier) {
        this.secondModifier = secondModifier;
    }

    public GetMyResignationDetailsData withSecondModifier(Object secondModifier) {
        this.secondModifier = secondModifier;
        return this;
    }

    public Object getSecondModifiedDate() {
        return secondModifiedDate;
    }

    public void setSecondModifiedDate(Object secondModifiedDate) {
        this.secondModifiedDate = secondModifiedDate;
    }

    public GetMyResignationDetailsData withSecondModifiedDate(Object secondModifiedDate) {
        this.secondModifiedDate = secondModifiedDate;
        return this;
    }

    public Object getSecondModificationReason() {
        return secondModificationReason;
    }

    public void setSecondModificationReason(Object secondModificationReason) {
        this.secondModificationReason = secondModificationReason;
    }

    public GetMyResignationDetailsData withSecondModificationReason(Object secondModificationReason) {
        this.secondModificationReason = secondModificationReason;
        return this;
    }

    public Object getMgmtComments() {
        return mgmtComments;
    }

    public void setMgmtComments(Object mgmtComments) {
        this.mgmtComments = mgmtComments;
    }

    public GetMyResignationDetailsData withMgmtComments(Object mgmtComments) {
        this.mgmtComments = mgmtComments;
        return this;
    }

    /**
     * Named getIsActive rather than isIsActive, and returns Boolean. It is null when the key is
     * absent, so using it directly in a condition throws NullPointerException.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public GetMyResignationDetailsData withIsActive(Boolean isActive) {
        this.isActive = isActive;
        return this;
    }

    public Object getRevokeDate() {
        return revokeDate;
    }

    public void setRevokeDate(Object revokeDate) {
        this.revokeDate = revokeDate;
    }

    /**
     * Revoke fields are Object like the approval fields and are written as given. No check ties
     * them to isActive or to status.
     */
    public GetMyResignationDetailsData withRevokeDate(Object revokeDate) {
        this.revokeDate = revokeDate;
        return this;
    }

    public Object getRevokeComment() {
        return revokeComment;
    }

    public void setRevokeComment(Object revokeComment) {
        this.revokeComment = revokeComment;
    }

    /**
     * Last with-method in the chain; like the others it returns this, so it can be followed by any
     * other with-call on the same instance.
     */
    public GetMyResignationDetailsData withRevokeComment(Object revokeComment) {
        this.revokeComment = revokeComment;
        return this;
    }

}
