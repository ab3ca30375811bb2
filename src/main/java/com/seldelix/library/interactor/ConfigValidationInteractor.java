/*
 * Decides whether a push configuration can be used.
 */
package com.seldelix.library.interactor;

import com.seldelix.library.notifications.entities.PushConfigOptions2;

/**
 * A push configuration can show notifications only with a small icon resource; everything else in
 * it is optional.
 */
public final class ConfigValidationInteractor {
    /**
     * Null is invalid; a small icon id of 0 is no resource, so that is invalid too.
     */
    public boolean isValid(PushConfigOptions2 pushConfigOptions) {
        return pushConfigOptions != null && pushConfigOptions.getSmallIconIdRes() != 0;
    }
}
