/*
 * Namespace for ErrorType, whose only constant is OTHER.
 */
package com.sybelix.errors;

/**
 * Kinds of errors the shared players report to their listeners.
 */
public class SharedErrors {

    public enum ErrorType {
        OTHER
    }
}
