/*
 * Holds one search hit's name, code, email, phone and user id; every field is set once in the
 * constructor and has no setter.
 */
package com.mivovo.automate_retail.pojo;

/** An employee offered by the wild search while a name is typed. */
public class WildSearchEmployee {
    private String firstName, lastName, employeeCode, emailId, contactNumber;
    /**
     * Boxed, so the id is null if the caller passes none.
     */
    private Integer userId;

    /**
     * Arguments are stored in declaration order; swapping two of the string arguments still
     * compiles.
     */
    public WildSearchEmployee(String firstName, String lastName, String employeeCode, String emailId, String contactNumber, Integer userId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.employeeCode = employeeCode;
        this.emailId = emailId;
        this.contactNumber = contactNumber;
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public Integer getUserId() {
        return userId;
    }
}
