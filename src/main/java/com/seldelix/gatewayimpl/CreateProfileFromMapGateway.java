/*
 * Builds a UserProfile from a loose attribute map by writing each entry onto the caller's builder
 * and then building it. The key decides where each entry goes: a key matching a ProfileKey goes to
 * a typed setter after its value is converted, and any other key becomes a custom property chosen
 * by the value's runtime type. The as- helpers return null for a value of the wrong type instead
 * of casting it.
 */
package com.seldelix.gatewayimpl;

import app.api.contracts.ProfileTransformer;
import app.events.model.UserProfile;
import app.rx.analytics.Gender;
import app.rx.analytics.ProfileKey;
import app.rx.util.DateFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies a map of profile attributes onto a builder: keys named by ProfileKey go through their
 * own setters, so the profile's fields and its property map stay in step; any other key becomes a
 * custom property of the value's type (numbers as int, a null or unknown type as a null string).
 */
public final class CreateProfileFromMapGateway implements ProfileTransformer {

    @Override
    public UserProfile transform(UserProfile.UserProfileBuilder builder, HashMap<String, Object> attributes) {
        // With null attributes nothing is set, and the builder is built as it stands.
        if (attributes != null) {
            for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                ProfileKey profileKey = findProfileKey(entry.getKey());
                if (profileKey != null) {
                    applyProfileKey(builder, profileKey, entry.getValue());
                } else {
                    applyCustomProperty(builder, entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    /**
     * Scans every ProfileKey value for each entry and needs an exact, case-sensitive match; a null
     * map key matches no ProfileKey and becomes a custom property.
     */
    private static ProfileKey findProfileKey(String key) {
        for (ProfileKey profileKey : ProfileKey.values()) {
            if (profileKey.getKey().equals(key)) {
                return profileKey;
            }
        }
        return null;
    }

    private static void applyProfileKey(UserProfile.UserProfileBuilder builder, ProfileKey key, Object value) {
        switch (key) {
            case FIRST_NAME: builder.setFirstName(asString(value)); break;
            case LAST_NAME: builder.setLastName(asString(value)); break;
            case GENDER: builder.setGender(asGender(value)); break;
            // The value goes through asString first, so a non-string value is parsed from its
            // toString form.
            case DATE_OF_BIRTH: builder.setDateOfBirth(DateFormatter.formatter.parse(asString(value), "yyyy-MM-dd")); break;
            // asInteger truncates fractional numbers, so 30.9 becomes 30, and a string such as
            // "30" becomes null.
            case AGE: builder.setAge(asInteger(value)); break;
            case ADDRESS: builder.setAddress(asString(value)); break;
            case PIN_CODE: builder.setPinCode(asInteger(value)); break;
            case GCM_ID: builder.setGcmId(asString(value)); break;
            case FCM_ID: builder.setFcmId(asString(value)); break;
            case UA_CHANNEL_ID: builder.setUaChannelId(asString(value)); break;
            // Only a real Boolean passes; the string "true" becomes null.
            case DISABLE_PUSH: builder.setDisablePush(asBoolean(value)); break;
            case DISABLE_EMAIL: builder.setDisableEmail(asBoolean(value)); break;
            case DISABLE_SMS: builder.setDisableSms(asBoolean(value)); break;
            case EMAIL_ID: builder.setEmailId(asString(value)); break;
            case MOBILE_NUMBER: builder.setMobileNumber(asString(value)); break;
            case ACQUISITION_SOURCE: builder.setAcquisitionSource(asString(value)); break;
            case APP_STORE: builder.setAppStore(asString(value)); break;
            case CARRIER: builder.setCarrier(asString(value)); break;
            case UTM_SOURCE: builder.setUtmSource(asString(value)); break;
            case UTM_MEDIUM: builder.setUtmMedium(asString(value)); break;
            case UTM_CAMPAIGN: builder.setUtmCampaign(asString(value)); break;
            case UTM_CONTENT: builder.setUtmContent(asString(value)); break;
            // ProfileKey constants not listed above are dropped and become neither a field nor a
            // custom property.
            default: break;
        }
    }

    private static void applyCustomProperty(UserProfile.UserProfileBuilder builder, String key, Object value) {
        if (value instanceof String) {
            builder.setCustomProperty(key, (String) value);
        } else if (value instanceof Boolean) {
            builder.setCustomProperty(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Number) {
            // Every Number is cut to int: 3.7 becomes 3, and a long outside the int range wraps.
            builder.setCustomProperty(key, ((Number) value).intValue());
        } else if (value instanceof List) {
            // Each element becomes a string through toString and nulls stay null, so a list of
            // numbers is stored as their decimal strings.
            List<String> strings = new ArrayList<>();
            for (Object item : (List<?>) value) {
                strings.add(item == null ? null : item.toString());
            }
            builder.setCustomProperty(key, strings);
        } else {
            // The cast selects the String overload, so a null, a Map or any other type is stored
            // under its key as a null string.
            builder.setCustomProperty(key, (String) null);
        }
    }

    private static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    private static Integer asInteger(Object value) {
        return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : null;
    }

    private static Boolean asBoolean(Object value) {
        return value instanceof Boolean ? (Boolean) value : null;
    }

    private static Gender asGender(Object value) {
        for (Gender gender : Gender.values()) {
            // Matches only when value equals some Gender's getValue() by that type's equals, so a
            // value of another type or spelling gives null.
            if (gender.getValue().equals(value)) {
                return gender;
            }
        }
        return null;
    }
}
