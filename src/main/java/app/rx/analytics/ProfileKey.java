/*
 * User profile fields, from contact details and push tokens to opt-out flags and UTM acquisition
 * data, each mapped to its string key.
 */
package app.rx.analytics;

public enum ProfileKey {
    FIRST_NAME("firstName"),
    LAST_NAME("lastName"),
    GENDER("gender"),
    DATE_OF_BIRTH("dob"),
    AGE("age"),
    ADDRESS("address"),
    PIN_CODE("pinCode"),
    GCM_ID("gcmId"),
    FCM_ID("fcmId"),
    UA_CHANNEL_ID("channelId"),
    DISABLE_PUSH("dndPush"),
    DISABLE_EMAIL("dndEmail"),
    DISABLE_SMS("dndSms"),
    EMAIL_ID("email"),
    MOBILE_NUMBER("phone"),

    ACQUISITION_SOURCE("acquistionSource"),
    APP_STORE("appStore"),
    CARRIER("carrier"),
    UTM_SOURCE("utm_source"),
    UTM_MEDIUM("utm_medium"),
    UTM_CAMPAIGN("utm_campaign"),
    UTM_CONTENT("utm_content");

    /**
     * getKey returns this as given, so keys such as utm_source keep their snake_case spelling.
     */
    private String key;


    ProfileKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
