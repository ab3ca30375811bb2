/*
 * A checked exception that carries only a message, so every caller must catch or declare it.
 */
package com.seldelix.gatewayimpl;

/**
 * No profile has been stored yet for the project that UserProfileStore was asked about.
 */
public final class ProfileEmptyException extends Exception {
    public ProfileEmptyException(String message) {
        super(message);
    }
}
