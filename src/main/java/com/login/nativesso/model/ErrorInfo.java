/*
 * Immutable code and message pair fixed in the constructor. There are no setters, so each instance
 * describes a single answer.
 */
package com.login.nativesso.model;

/**
 * The code and message of a check answered by the service, e.g. whether a user exists.
 */
public class ErrorInfo {

    private int code;
    private String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
