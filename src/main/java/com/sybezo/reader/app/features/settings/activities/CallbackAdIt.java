/*
 * Callback contract that delivers an advertising id string.
 */
package com.sybezo.reader.app.features.settings.activities;

public interface CallbackAdIt {
    void onSucess(String AdId);
}
