/*
 * Pairs a Google Analytics custom dimension index with its text value. The manager attaches these
 * pairs to screen-view and event hits. A human-readable label is derived from the key only for
 * logging through toString. Both fields are final, so a pair never changes after it is built.
 */
package com.sybezo.reader.app.common.analytics.google.ga;

public class CustomDimensionPair {
	private final int key;
	private final String value;
    /**
     * Not set by either constructor; it holds only the label computed by the most recent
     * getNameUsingKey call.
     */
    private String nameUsingKey;

	public int getKey() {
		return key;
	}

    /**
     * Maps the key to a readable label by switching on the CustomDimensions constants, and
     * overwrites the field on every call. Any key without a case, such as 17, gives "Not Defined".
     * The label appears only in toString output and never in a hit.
     */
    public String getNameUsingKey(){

        switch (key){

            case CustomDimensions.INDEX_STORY_AGENCY:
                nameUsingKey = "STORY_AGENCY";
                break;
            case CustomDimensions.INDEX_SSO_LOGGED_IN:
                nameUsingKey = "SSO_LOGGED_IN";
                break;
            case CustomDimensions.INDEX_ASSISTANT_ACTIVE:
                nameUsingKey = "ASSISTANT_ACTIVE";
                break;
            case CustomDimensions.INDEX_SAVER_ACTIVE:
                nameUsingKey = "SAVER_ACTIVE";
                break;
            case CustomDimensions.INDEX_SAVER_ENABLED:
                nameUsingKey = "SAVER_ENABLED";
                break;
            case CustomDimensions.INDEX_DEFAULT_CITY:
                nameUsingKey = "DEFAULT_CITY";
                break;
            case CustomDimensions.INDEX_NOTI_OPTED_IN:
                nameUsingKey = "NOTI_OPTED_IN";
                break;
            case CustomDimensions.INDEX_NOTI_STACKED:
                nameUsingKey = "NOTI_STACKED";
                break;
            case CustomDimensions.INDEX_CUSTOMIZATION_ENABLED:
                nameUsingKey = "CUSTOMIZATION_ENABLED";
                break;
            case CustomDimensions.INDEX_CUSTOMIZATION_ACTIVE:
                nameUsingKey = "CUSTOMIZATION_ACTIVE";
                break;
            case CustomDimensions.INDEX_PERSONALISATION_ENABLED:
                nameUsingKey = "PERSONALISATION_ENABLED";
                break;
            case CustomDimensions.INDEX_ACQUISITION_CHANNEL:
                nameUsingKey = "PARTNER_ACQUISITION_CHANNEL";
                break;
            case CustomDimensions.INDEX_SIDELOAD_PARTNER:
                nameUsingKey = "PARTER_NAME";
                break;
            case CustomDimensions.INDEX_PRIME_STATE:
                nameUsingKey = "Prime Status";
                break;
            case CustomDimensions.APPSFLYER_MEDIA_SOURCE:
                nameUsingKey = "APPSFLYER_MEDIA_SOURCE";
                break;
            case CustomDimensions.INDEX_BRIEF_AS_DEFAULT:
                nameUsingKey = "Default Home";
                break;
            case CustomDimensions.INDEX_BROWSER_SESSION:
                nameUsingKey = "Browser Session";
                break;
            case CustomDimensions.INDEX_STICKY_NOTIFICATIONS:
                nameUsingKey = "Sticky Notifications";
                break;
            case CustomDimensions.INDEX_STORY_HEADLINE:
                nameUsingKey = "Story_Headline";
                break;
            case CustomDimensions.INDEX_STORY_URL:
                nameUsingKey = "Story_URL";
                break;
            case CustomDimensions.INDEX_TOI_PLUS_PLUG:
                nameUsingKey = "TOI_Plus_plug";
                break;
            case CustomDimensions.INDEX_USER_COUNTRY_CODE:
                nameUsingKey = "user_country_code";
                break;
            case CustomDimensions.INDEX_PROFILE_PHONE_NUMBER:
                nameUsingKey = "Profile_phone_number";
                break;
            // Covers index gaps such as 17 to 22, 27 and 31 to 33, which have no constant in
            // CustomDimensions.
            default:
                nameUsingKey = "Not Defined";
                break;
        }
        return nameUsingKey;
    }

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		// Example: new CustomDimensionPair(26, true) prints "(Name:Prime Status, INDEX:26,
		// Value:true) ", with a trailing space so that pairs logged one after another stay
		// separated.
		return "(Name:" + getNameUsingKey() + ", INDEX:" + key + ", Value:" + value + ") ";
	}

	/**
	 * Booleans are stored as "true" or "false", so every value can go straight to the builder's
	 * String-based setCustomDimension.
	 */
	public CustomDimensionPair(int key, boolean value) {
		this.key = key;
		this.value = Boolean.toString(value);
	}

	/**
	 * The value is stored as given. A null or empty value is later left out of the hit by the
	 * manager's applyCustomDimensionToBuilder.
	 */
	public CustomDimensionPair(int key, String value) {
		this.key = key;
		this.value = value;
	}
}
