/*
 * Collects a user's profile fields and exposes them as a BaseEvent named grx_profile. Each typed
 * setter on UserProfileBuilder stores its value in a field and also writes it into a shared
 * property map under the matching ProfileKey key. setCustomProperty adds other keys after checking
 * that they do not collide with any ProfileKey. build hands the builder to the private
 * constructor, which copies the fields and takes over the same map object. The flags and userId
 * are kept only as fields, never in the map.
 */
package app.events.model;

import app.rx.util.DateFormatter;
import app.rx.analytics.Gender;
import app.rx.analytics.ProfileKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Unlike Event, this class does not override equals or hashCode, so two profiles with the same
 * values count as different keys in a map or set.
 */
public class UserProfile implements BaseEvent {


    private String firstName;
    private String lastName;
    private String gender;
    private String dateOfBirth;
    private Integer age;
    private String address;
    private Integer pinCode;
    private String gcmId;
    private String fcmId;
    private String uaChannelId;
    private String emailId;
    private String mobileNumber;
    private String acquisitionSource;
    private String appStore;
    private String carrier;
    private String utmSource;
    private String utmMedium;
    private String utmCampaign;
    private String utmContent;
    private Boolean disablePush;
    private Boolean disableSms;
    private Boolean disableEmail;
    private boolean autoCollectedEvent ;
    private boolean backGroundEvent ;
    private String userId;
    /**
     * After construction this is the builder's own map, not a copy.
     */
    private HashMap<String, Object> properties ;

    /**
     * Copies each builder field by value, but properties is the same HashMap instance. Setters
     * called on the builder after build therefore still change this profile's getProperties
     * result, and two profiles built from one builder share one map.
     */
    private UserProfile(UserProfileBuilder builder) {
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.gender = builder.gender;
        this.dateOfBirth = builder.dateOfBirth;
        this.age = builder.age;
        this.address = builder.address;
        this.pinCode = builder.pinCode;
        this.gcmId = builder.gcmId;
        this.fcmId = builder.fcmId;
        this.uaChannelId = builder.uaChannelId;
        this.emailId = builder.emailId;
        this.mobileNumber = builder.mobileNumber;
        this.acquisitionSource = builder.acquisitionSource;
        this.appStore = builder.appStore;
        this.carrier = builder.carrier;
        this.utmSource = builder.utmSource;
        this.utmMedium = builder.utmMedium;
        this.utmCampaign = builder.utmCampaign;
        this.utmContent = builder.utmContent;
        this.disablePush = builder.disablePush;
        this.disableSms = builder.disableSms;
        this.disableEmail = builder.disableEmail;
        this.autoCollectedEvent = builder.autoCollectedEvent;
        final List<ProfileKey> profileKeys = builder.profileKeys;
        this.backGroundEvent = builder.backGroundEvent;
        this.userId = builder.userId;
        this.properties = builder.properties;
    }

    public static UserProfileBuilder builder() {
        return new UserProfileBuilder();
    }

    @Override
    public boolean isAutoCollectedEvent() {
        return this.autoCollectedEvent;
    }

    @Override
    public boolean isBackgroundEvent() {
        return this.backGroundEvent;
    }

    public String getAcquisitionSource() {
        return acquisitionSource;
    }

    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return age;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public String getAppStore() {
        return appStore;
    }

    public String getCarrier() {
        return carrier;
    }

    /**
     * Returns the live map, so changes made through it alter the profile. It holds every standard
     * value set through the builder plus the custom properties, including entries whose value is
     * null.
     */
    public HashMap<String, Object> getProperties() {
        return this.properties;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public Boolean getDisableEmail() {
        return disableEmail;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFcmId() {
        return fcmId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGcmId() {
        return gcmId;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getPinCode() {
        return pinCode;
    }

    public Boolean getDisablePush() {
        return disablePush;
    }

    public Boolean getDisableSms() {
        return disableSms;
    }

    public String getUaChannelId() {
        return uaChannelId;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmSource() {
        return utmSource;
    }

    /**
     * The name is fixed, so every profile reports the same event name regardless of its content.
     */
    @Override
    public String getEventName() {
        return "grx_profile";
    }

    public static class UserProfileBuilder {
        private String firstName;
        private String lastName;
        private String gender;
        private String dateOfBirth;
        private Integer age;
        private String address;
        private Integer pinCode;
        private String gcmId;
        private String fcmId;
        private String uaChannelId;
        private String emailId;
        private String mobileNumber;
        private String acquisitionSource;
        private String appStore;
        private String carrier;
        private String utmSource;
        private String utmMedium;
        private String utmCampaign;
        private String utmContent;
        private Boolean disablePush;
        private Boolean disableSms;
        private Boolean disableEmail;
        /**
         * Both flags are false unless their setters are called.
         */
        private boolean autoCollectedEvent = false;
        private boolean backGroundEvent = false;
        private String userId;
        private List<ProfileKey> profileKeys = new ArrayList<>();
        /**
         * A single map shared with the built UserProfile. Typed setters and setCustomProperty both
         * write into it, and a later write to the same key replaces the earlier one.
         */
        private HashMap<String, Object> properties = new HashMap<>();

        /**
         * Scans every ProfileKey and throws IllegalArgumentException if the key text equals one of
         * their keys, so standard values can only be set through their typed setters. Otherwise it
         * returns true; it never returns false. A null key throws NullPointerException at
         * contentEquals.
         */
        private boolean rejectStandardKey(String key) throws RuntimeException {
            ProfileKey[] profileKeys = ProfileKey.values();
            for (ProfileKey profileKey : profileKeys) {
                // contentEquals compares the characters exactly, so the match is case-sensitive.
                if(key.contentEquals(profileKey.getKey())) {
                    throw new IllegalArgumentException("Specific setter expected for "+ key);
                }
            }
            return true;
        }

        /**
         * No value is required, so build never fails. An untouched builder gives a profile with
         * null fields and an empty map.
         */
        public UserProfile build() {
            return new UserProfile(this);
        }

        /**
         * Passing null still puts an entry with a null value under the standard key, as HashMap
         * permits, so the key appears in the map. The same holds for every other typed setter
         * except setGender.
         */
        public UserProfileBuilder setAcquisitionSource(String acquisitionSource) {
            this.acquisitionSource = acquisitionSource;
            this.properties.put(ProfileKey.ACQUISITION_SOURCE.getKey(), this.acquisitionSource);
            return this;
        }

        public UserProfileBuilder setAddress(String address) {
            this.address = address;
            this.properties.put(ProfileKey.ADDRESS.getKey(), address);
            return this;
        }

        public UserProfileBuilder setAge(Integer age) {
            this.age = age;
            this.properties.put(ProfileKey.AGE.getKey(), this.age);
            return this;
        }

        public UserProfileBuilder setAppStore(String appStore) {
            this.appStore = appStore;
            this.properties.put(ProfileKey.APP_STORE.getKey(), this.appStore);
            return this;
        }

        public UserProfileBuilder setCarrier(String carrier) {
            this.carrier = carrier;
            this.properties.put(ProfileKey.CARRIER.getKey(), this.carrier);
            return this;
        }

        /**
         * The Date is turned into text through DateFormatter with the pattern yyyy-MM-dd before it
         * is stored. Both the field and the map therefore hold that text, not the Date.
         */
        public UserProfileBuilder setDateOfBirth(Date date) {
            this.dateOfBirth = DateFormatter.format(date, "yyyy-MM-dd");
            this.properties.put(ProfileKey.DATE_OF_BIRTH.getKey(), this.dateOfBirth);
            return this;
        }

        public UserProfileBuilder setDisableEmail(Boolean disableEmail) {
            this.disableEmail = disableEmail;
            this.properties.put(ProfileKey.DISABLE_EMAIL.getKey(), this.disableEmail);
            return this;
        }

        public UserProfileBuilder setEmailId(String emailId) {
            this.emailId = emailId;
            this.properties.put(ProfileKey.EMAIL_ID.getKey(), this.emailId);
            return this;
        }

        public UserProfileBuilder setFcmId(String fcmId) {
            this.fcmId = fcmId;
            this.properties.put(ProfileKey.FCM_ID.getKey(), fcmId);
            return this;
        }

        public UserProfileBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            this.properties.put(ProfileKey.FIRST_NAME.getKey(), firstName);
            return this;
        }

        public UserProfileBuilder setGcmId(String gcmId) {
            this.gcmId = gcmId;
            this.properties.put(ProfileKey.GCM_ID.getKey(), this.gcmId);
            return this;
        }

        /**
         * Unlike the other setters, this one ignores null: the call returns without touching the
         * field or the map, so an earlier gender stays in place. Otherwise the text from
         * gender.getValue() is stored.
         */
        public UserProfileBuilder setGender(Gender gender) {
            if(gender==null){
                return this;
            }
            this.gender = gender.getValue();
            this.properties.put(ProfileKey.GENDER.getKey(), this.gender);
            return this;
        }

        public UserProfileBuilder setAutoCollectedEvent(boolean autoCollectedEvent) {
            this.autoCollectedEvent = autoCollectedEvent;
            return this;
        }

        public UserProfileBuilder setBackgroundEvent(boolean backGroundEvent) {
            this.backGroundEvent = backGroundEvent;
            return this;
        }

        public UserProfileBuilder setLastName(String lastName) {
            this.lastName = lastName;
            this.properties.put(ProfileKey.LAST_NAME.getKey(), lastName);
            return this;
        }

        public UserProfileBuilder setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            this.properties.put(ProfileKey.MOBILE_NUMBER.getKey(), this.mobileNumber);
            return this;
        }

        public UserProfileBuilder setPinCode(Integer pinCode) {
            this.pinCode = pinCode;
            this.properties.put(ProfileKey.PIN_CODE.getKey(), this.pinCode);
            return this;
        }

        /**
         * Example: a key equal to ProfileKey.EMAIL_ID's key throws IllegalArgumentException with
         * the message "Specific setter expected for" followed by the key, and the map is left
         * unchanged. Any other key is stored. When rejectStandardKey returns, the if always takes
         * the true branch.
         */
        public UserProfileBuilder setCustomProperty(String key, List<String> value) {
            if(this.rejectStandardKey(key)) {
                this.properties.put(key, value);
            }
            return this;
        }

        /**
         * Same check as the list overload; the int is boxed to Integer in the map.
         */
        public UserProfileBuilder setCustomProperty(String key, int value) {
            if(this.rejectStandardKey(key)) {
                this.properties.put(key, value);
            }
            return this;
        }

        /**
         * A null String value passes the check and is stored as a null entry.
         */
        public UserProfileBuilder setCustomProperty(String key, String value) {
            if(this.rejectStandardKey(key)) {
                this.properties.put(key, value);
            }
            return this;
        }

        public UserProfileBuilder setCustomProperty(String key, boolean value) {
            if(this.rejectStandardKey(key)) {
                this.properties.put(key, value);
            }
            return this;
        }

        public UserProfileBuilder setDisablePush(Boolean disablePush) {
            // disablePush, disableSms and disableEmail are Boolean, so each can be set to true,
            // false or null, and null is recorded in the map as such.
            this.disablePush = disablePush;
            this.properties.put(ProfileKey.DISABLE_PUSH.getKey(), this.disablePush);
            return this;
        }

        public UserProfileBuilder setDisableSms(Boolean disableSms) {
            this.disableSms = disableSms;
            this.properties.put(ProfileKey.DISABLE_SMS.getKey(), this.disableSms);
            return this;
        }

        public UserProfileBuilder setUaChannelId(String uaChannelId) {
            this.uaChannelId = uaChannelId;
            this.properties.put(ProfileKey.UA_CHANNEL_ID.getKey(), this.uaChannelId);
            return this;
        }

        public UserProfileBuilder setUtmCampaign(String utmCampaign) {
            this.utmCampaign = utmCampaign;
            this.properties.put(ProfileKey.UTM_CAMPAIGN.getKey(), this.utmCampaign);
            return this;
        }

        public UserProfileBuilder setUtmContent(String utmContent) {
            this.utmContent = utmContent;
            this.properties.put(ProfileKey.UTM_CONTENT.getKey(), this.utmContent);
            return this;
        }

        public UserProfileBuilder setUtmMedium(String utmMedium) {
            this.utmMedium = utmMedium;
            this.properties.put(ProfileKey.UTM_MEDIUM.getKey(), this.utmMedium);
            return this;
        }

        public UserProfileBuilder setUtmSource(String utmSource) {
            this.utmSource = utmSource;
            this.properties.put(ProfileKey.UTM_SOURCE.getKey(), this.utmSource);
            return this;
        }

        /**
         * userId is returned by getUserId but never written to the property map.
         */
        public UserProfileBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
