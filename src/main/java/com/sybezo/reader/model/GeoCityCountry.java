/*
 * Normalizes a geo code on write and compares codes loosely. setValue trims the value, equals
 * ignores case and treats null and empty as the same, and hashCode follows those same rules.
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.library.basemodels.BusinessObject;

/**
 * A country or city code from the geo feeds (GEO_URL_COUNTRY / GEO_URL_CITY); GeoLocationParser
 * keeps the whole response body as the value. Stored in preferences, so it stays Serializable.
 */
public class GeoCityCountry extends BusinessObject {
    private static final long serialVersionUID = 1L;

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // For example, a response body of " IN " with a trailing newline is stored as "IN". A null
        // stays null.
        this.value = value == null ? null : value.trim();
    }

    /**
     * Equal when both hold the same code, ignoring case.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoCityCountry)) {
            return false;
        }
        String other = ((GeoCityCountry) o).value;
        return TextUtils.isEmpty(value) ? TextUtils.isEmpty(other) : value.equalsIgnoreCase(other);
    }

    @Override
    public int hashCode() {
        // Lower-casing matches equalsIgnoreCase, and an empty value hashes to 0 just as null does,
        // so any two codes that are equal under equals share a hash.
        return value == null ? 0 : value.toLowerCase().hashCode();
    }
}
