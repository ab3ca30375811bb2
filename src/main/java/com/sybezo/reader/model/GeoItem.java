/*
 * Maps a geolocation record from JSON: IP range bounds, country, region, city, language code, pin
 * code, time zone, coordinates and two nested blocks. Only city, country code and state have
 * getters, and equals treats two records as the same place by exactly those three fields.
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class GeoItem extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @SerializedName("ipRangeFrom")
    private long ipRangeFrom;

    @SerializedName("ipRangeTo")
    private long ipRangeTo;

    /**
     * Accepts either countryCode or CountryCode as the JSON key, so both spellings land in this
     * field; setCountryCode can overwrite it after mapping.
     */
    @SerializedName(value = "countryCode", alternate = "CountryCode")
    private String countryCode;

    @SerializedName("country")
    private String countryName;

    @SerializedName("city")
    private String city;

    @SerializedName("region")
    private String state;

    @SerializedName("langCode")
    private int langCode;

    @SerializedName("pinCode")
    private String pinCode;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("reifyConfig")
    private ReifyConfig mReifyConfig;

    @SerializedName("latitude")
    private float latitude;

    @SerializedName("longitude")
    private float longitude;

    @SerializedName("gdpr")
    private GDPRInfo mGDPRInfoItem;


    @Override
    public boolean equals(Object o) {

        if (!(o instanceof GeoItem)) {
            return false;
        }

        // Only a GeoItem argument reaches this cast.
        GeoItem other = (GeoItem) o;

        // All three fields must be non-empty on this item and match the other's ignoring case, so
        // "IN" and "in" match, but an item with any of them null or empty equals nothing.
        if (!TextUtils.isEmpty(countryCode) && countryCode.equalsIgnoreCase(other.countryCode) &&
                !TextUtils.isEmpty(state) && state.equalsIgnoreCase(other.state) &&
                !TextUtils.isEmpty(city) && city.equalsIgnoreCase(other.city)) {
            return true;
        }
        return false;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getState() {
        return state;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public class GDPRInfo extends BusinessObject {

        @SerializedName("continent")
        private String continent;

        @SerializedName("consentMessage")
        private String consentMessage;

    }

    public class ReifyConfig extends BusinessObject {

        @SerializedName("multiSupport")
        private boolean multiSupport;

        @SerializedName("enabledLanguages")
        private ArrayList<String> enabledLanguages;


    }
}
