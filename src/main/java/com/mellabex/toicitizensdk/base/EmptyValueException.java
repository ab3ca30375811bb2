/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.mellabex.toicitizensdk.base;

public class EmptyValueException extends RuntimeException{


    public EmptyValueException(String message) {
        super(message);
    }
}
