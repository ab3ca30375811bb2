/*
 * Holds a Locale together with a flag recording whether it has been validated; they start as null
 * and false and change only through the setters.
 */
package com.sybezo.reader.app.features.tts;

import com.library.basemodels.BusinessObject;

import java.util.Locale;

public class ValidatedLocale extends BusinessObject {
    private Locale locale;
    private boolean isValidated;

    public Locale getLocale() {
        return locale;
    }

    public boolean isValidated() {
        return isValidated;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setValidated(boolean validated) {
        isValidated = validated;
    }
}
