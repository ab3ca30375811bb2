/*
 * Immutable snapshot of five profile strings: every value is set once by the constructor and only
 * getters follow, so a changed profile needs a new instance.
 */
package com.login.nativesso.model;

/**
 * Profile fields as they stand after an update.
 */
public class UserInfo {

    private String firstName;
    private String lastName;
    private String dob;
    private String city;
    private String gender;

    /**
     * The argument order is firstName, lastName, dob, city, gender; all five are Strings, so a
     * swapped pair still compiles.
     */
    public UserInfo(String firstName, String lastName, String dob, String city, String gender) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.dob = dob;
        this.city = city;
        this.gender = gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDob() {
        return dob;
    }

    public String getCity() {
        return city;
    }

    public String getGender() {
        return gender;
    }
}
