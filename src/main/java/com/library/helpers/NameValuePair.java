/*
 * Declares a contract for objects that expose a string name and a string value.
 */
package com.library.helpers;

/**
 * NamePair interface
 */
public interface NameValuePair {
    public String getName();

    public String getValue();

}
