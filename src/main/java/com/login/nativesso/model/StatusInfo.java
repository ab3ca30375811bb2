/*
 * Pairs a numeric code with a message; both fields are public and can still be changed after
 * construction.
 */
package com.login.nativesso.model;

/**
 * A failure the sign-in service reported: its code and message.
 */
public class StatusInfo {

    public int code;
    public String message;

    public StatusInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
