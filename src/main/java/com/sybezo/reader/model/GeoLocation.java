/*
 * Maps a geolocation record from JSON, with city, region, country and country code, time zone, pin
 * code, coordinates held as doubles, and integer language and city ids, all exposed through
 * getters.
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class GeoLocation extends BusinessObject {

    @SerializedName("city")
    private String city;

    @SerializedName("region")
    private String region;

    @SerializedName("country")
    private String country;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("pinCode")
    private String pinCode;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * Numeric fields default to 0 when their keys are missing, so a cityId of 0 cannot be told
     * apart from an absent one.
     */
    @SerializedName("langCode")
    private int langCode;

    @SerializedName("cityId")
    private int cityId;

    /**
     * Identity rests on the city name alone, compared ignoring case: "Mumbai" and "MUMBAI" are
     * equal even with different regions or ids, while a null or empty city matches nothing.
     */
    @Override
    public boolean equals(Object o) {

        boolean isequal = false;
        if (o instanceof GeoLocation) {
            GeoLocation otherCity = (GeoLocation) o;
            if (!TextUtils.isEmpty(city) && city.equalsIgnoreCase(otherCity.city)) {
                isequal = true;
            }
        }

        return isequal;
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getLangCode() {
        return langCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getRegion() {
        return region;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
