/*
 * Holds one signed-in user's account profile, session fields and prime subscription status, and
 * derives state from them. Contact data arrives as two maps from an email address or mobile number
 * to a status string, and each verified or unverified list getter rebuilds a cached list from
 * those maps on every call. getUserState, getEmailId and getMobile combine those derived lists
 * with the prime status into one answer. getUserDetailDTO and getAppSessionDTO copy selected
 * fields into PcrTask and LoginInfo objects, and equals and hashCode cover the same set of fields.
 */
package com.melrodor.library.models;

import android.text.TextUtils;

import com.library.basemodels.BusinessObject;
import com.login.nativesso.model.LoginInfo;
import com.login.nativesso.model.PcrTask;
import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.configs.SSOUtils;
import com.melrodor.library.manager.SSOManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class User extends BusinessObject {
    private static final long serialVersionUID = 1L;

    /*
     * User state node
     */
    public static final String MOBILE_NOT_REGISTERED = "MOBILE_NOT_REGISTERED";
    public static final String MOBILE_VERIFIED = "MOBILE_VERIFIED";
    public static final String MOBILE_UNVERIFIED = "MOBILE_UNVERIFIED";
    /**
     * Possible results of getUserState, which returns exactly one of these four.
     */
    public static final String PRIME_USER = "PRIME_USER";

    /**
     * User prime statuses
     */
    public static final String FREE_TRIAL = "1";
    /**
     * Prime status codes as they are stored in primeProfile and compared as strings; only the four
     * codes in ACTIVE_PRIME_USERS make isPrimeUser return true.
     */
    public static final String FREE_TRIAL_EXPIRED = "2";
    public static final String FREE_TRIAL_WITH_PAYMENT = "3";
    public static final String FREE_TRIAL_WITH_PAYMENT_EXPIED = "4";
    public static final String SUBSCRIPTION = "5";
    public static final String SUBSCRIPTION_EXPIRED = "6";
    public static final String SUBSCRIPTION_CANCELLED = "7";
    public static final String SUBSCRIPTION_AUTO_RENEWAL = "8";
    public static final String USER_BLOCKED = "9";
    /**
     * Default for primeProfile, also written by setPrimeProfile and returned by getPrimeProfile
     * whenever the stored value is null or empty.
     */
    public static final String SSO_PRIME_PROFILE_NA = "-2";
    public static final String NOT_A_TIMES_PRIME_USER = "0";
    public static final String NOT_LOGGED_IN = "-1";

    protected SSOManager.ClientType clientType;
    private String name;

    private String firstName;
    private String lastName;

    private String primaryEmailId;

    private String userId;
    private String password;

    private String identifier;
    private String userType;
    private String primaryEmail;
    private String emailId;

    private boolean fbConnected;
    private boolean gpConnected;
    private boolean passwordExists;
    private String checkInterval;
    private String siteReg;
    private String dob;
    private String gender;
    /**
     * Maps each email address to a status string, and the email getters match "verified" or
     * "unverified" ignoring case. setEmailList replaces the map reference itself and may set it to
     * null.
     */
    private Map<String, String> emailList = new HashMap<>();
    /**
     * Maps each mobile number to a status string in the same way as emailList, and getUserState
     * and the mobile getters read it.
     */
    private Map<String, String> mobileList = new HashMap<>();

    /**
     * Cached lists that getVerifiedMobileList and the other list getters clear and refill on each
     * call. They are returned as the same object every time, so a list a caller keeps is
     * overwritten by the next call.
     */
    private ArrayList<String> verifiedMobileList = new ArrayList<String>();
    private ArrayList<String> unverifiedMobileList = new ArrayList<String>();
    private ArrayList<String> verifiedEmailList = new ArrayList<String>();
    private final ArrayList<String> unverifiedEmailList = new ArrayList<String>();

    private String mobile;
    private String error;
    private String code;
    private String address;

    private String city;

    protected String imgUrl;

    private String enct;

    private String gassoid;

    private String fbOAuthId;
    private String fbKey;

    private String tgId;

    private String ssoid;
    private String ssec;
    private String ssecId;
    private String ticketId;

    private String passwordChanged;
    private String createdDt;
    private String dateRegistered;
    private String lastLoginType;

    private String lastSessionSrc;
    private String lastSessionIdentifier;
    protected String indiaTimesPassword;
    private String socialImageUrl;
    private String type;
    private SSOConstants.USER_TYPE mTypeUser;

    protected Long loginTime;

    private String expiryTime;

    private String verifiedMobile;
    /**
     * Starts as the not-available code, so getPrimeProfile and isPrimeUser have a value to work
     * with before any status is set.
     */
    private String primeProfile = SSO_PRIME_PROFILE_NA;

    /**
     * Codes that count as an active prime subscription in isPrimeUser. isPrimeUser turns this
     * array into a list on every call and checks membership by string equality.
     */
    public static final String[] ACTIVE_PRIME_USERS = new String[]{
            FREE_TRIAL,
            FREE_TRIAL_WITH_PAYMENT,
            SUBSCRIPTION,
            SUBSCRIPTION_AUTO_RENEWAL
    };


    /**
     * Reads the status through getPrimeProfile, which never returns null or empty, so each equals
     * call is made on a non-null string and an unset status never matches.
     */
    public boolean doPaymentRequiredToAccessPrime() {
        return getPrimeProfile().equals(FREE_TRIAL_EXPIRED) || getPrimeProfile().equals(FREE_TRIAL_WITH_PAYMENT_EXPIED) ||
                getPrimeProfile().equals(SUBSCRIPTION_EXPIRED) || getPrimeProfile().equals(SUBSCRIPTION_EXPIRED);
    }


    /**
     * Copies profile fields into a new PcrTask. An empty or null emailId is sent as the literal
     * four-letter string "null" rather than as null, and the maps are handed over by reference as
     * this object holds them.
     */
    public PcrTask getUserDetailDTO() {
        PcrTask taskDTO = new PcrTask();

        taskDTO.setCity(city);
        taskDTO.setDob(dob);
        taskDTO.setFirstName(firstName);
        taskDTO.setImgUrl(imgUrl);
        taskDTO.setLastName(lastName);
        taskDTO.setMobileList(mobileList);
        taskDTO.setEmailList(emailList);
        taskDTO.setEmailId(TextUtils.isEmpty(emailId) ? "null" : emailId);
        taskDTO.setUserId(userId);
        taskDTO.setGender(gender);
        taskDTO.setFbConnected(fbConnected);
        taskDTO.setGpConnected(gpConnected);
        taskDTO.setPasswordExists(passwordExists);
        taskDTO.setPrimeProfile(primeProfile);
        return taskDTO;
    }


    /**
     * Builds a LoginInfo from the session fields: tgId goes into name, lastSessionIdentifier into
     * token, lastSessionSrc into avatarUrl, ssecId into email and ticketId into userId.
     */
    public LoginInfo getAppSessionDTO() {
        LoginInfo session = new LoginInfo();

        session.setName(tgId);
        session.setToken(lastSessionIdentifier);
        session.setAvatarUrl(lastSessionSrc);
        session.setEmail(ssecId);
        session.setUserId(ticketId);

        return session;

    }


    /**
     * A verified mobile wins over an unverified one, and prime status is checked only after a
     * verified mobile is found. With mobileList {m1: "verified"} and primeProfile "5" this returns
     * PRIME_USER, and with primeProfile "2" it returns MOBILE_VERIFIED. With {m1: "pending"}
     * neither list has entries, so it falls through to MOBILE_NOT_REGISTERED. Each call also
     * rebuilds the cached mobile lists.
     */
    public String getUserState() {

        if (getMobileList() != null && getMobileList().size() > 0) {
            if (getVerifiedMobileList() != null && getVerifiedMobileList().size() > 0) {
                if (isPrimeUser()) {
                    return PRIME_USER;
                } else {
                    return MOBILE_VERIFIED;
                }
            } else if (getUnVerifiedMobileList() != null && getUnVerifiedMobileList().size() > 0) {
                return MOBILE_UNVERIFIED;
            }
        }

        return MOBILE_NOT_REGISTERED;
    }

    public User() {

    }

    public String getAddress() {
        return address;
    }


    public String getCheckInterval() {
        return checkInterval;
    }


    public String getCity() {
        return city;
    }


    public SSOManager.ClientType getClientType() {
        return clientType;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedDt() {
        return createdDt;
    }

    public String getDateRegistered() {
        return dateRegistered;
    }

    public String getDob() {
        return dob;
    }

    /**
     * Tries emailId, then primaryEmail, then primaryEmailId, and takes the first one that passes
     * SSOUtils.isValidString. If none passes, it returns the first emailList key whose status is
     * "verified", ignoring case.
     */
    public String getEmailId() {
        if (SSOUtils.isValidString(emailId)) {
            return emailId;
        } else if (SSOUtils.isValidString(primaryEmail)) {
            return primaryEmail;
        } else if (SSOUtils.isValidString(primaryEmailId)) {
            return primaryEmailId;
        } else {
            if (emailList != null) {
                // If more than one address is verified, the key returned depends on the map's
                // iteration order, which a HashMap does not fix.
                for (Map.Entry<String, String> entry : emailList.entrySet()) {

                    if (SSOUtils.isValidString(entry.getValue()) && entry.getValue().equalsIgnoreCase("verified")) {
                        return entry.getKey();
                    }
                }
            }
        }
        // An empty string, never null, is returned when no source yields an address.
        return "";
    }

    public Map<String, String> getEmailList() {
        return emailList;
    }

    public String getEnct() {
        return enct;
    }

    public String getError() {
        return error;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getFbKey() {
        return fbKey;
    }

    public String getFbOAuthId() {
        return fbOAuthId;
    }

    public String getFirstName() {
        // Returns an empty string instead of a value that fails SSOUtils.isValidString, so callers
        // never get null from this getter.
        return SSOUtils.isValidString(firstName) ? firstName : "";
    }

    /**
     * Joins the names with one space. "Ann" and "Lee" give "Ann Lee", "Ann" with no last name
     * gives "Ann", and no first name with "Lee" gives " Lee", with a leading space.
     */
    public String getFullName() {
        String fullName = SSOUtils.isValidString(firstName) ? firstName : "";
        fullName = SSOUtils.isValidString(lastName) ? (fullName + " " + lastName) : fullName;

        return fullName;
    }

    public String getGassoid() {
        return gassoid;
    }

    public String getGender() {
        return gender;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIndiaTimesPassword() {
        return indiaTimesPassword;
    }

    public String getLastLoginType() {
        return lastLoginType;
    }

    public String getLastName() {
        return SSOUtils.isValidString(lastName) ? lastName : "";
    }

    public String getLastSessionIdentifier() {
        return lastSessionIdentifier;
    }

    public String getLastSessionSrc() {
        return lastSessionSrc;
    }

    public Long getLoginTime() {
        return loginTime;
    }

    /**
     * Falls back from mobile to the verifiedMobile field and then to the first verified entry in
     * mobileList. The last step can return an empty string but not null.
     */
    public String getMobile() {
        if (SSOUtils.isValidString(mobile)) {
            return mobile;
        } else if (SSOUtils.isValidString(verifiedMobile)) {
            return verifiedMobile;
        } else {
            // Calls getVerifiedMobile, which rebuilds the cached verified mobile list as a side
            // effect.
            return getVerifiedMobile();
        }
    }

    public Map<String, String> getMobileList() {
        return mobileList;
    }

    public String getName() {
        return this.name;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordChanged() {
        return passwordChanged;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public String getPrimaryEmailId() {
        return primaryEmailId;
    }

    public String getPrimeProfile() {
        // Returns the not-available code for a null or empty value, while getPrimeStatusCode
        // returns the stored field unchanged.
        return TextUtils.isEmpty(primeProfile) ? SSO_PRIME_PROFILE_NA : primeProfile;
    }

    public String getPrimeStatusCode() {
        return primeProfile;
    }

    public String getSiteReg() {
        return siteReg;
    }

    public String getSocialImageUrl() {
        return socialImageUrl;
    }

    public String getSsec() {
        return ssec;
    }

    public String getSsecId() {
        return ssecId;
    }

    public String getSsoid() {
        // Uses ssoid when it passes SSOUtils.isValidString and otherwise uses getUserId. getUserId
        // only reads the fields and does not call back here, so the two fallbacks cannot loop.
        return SSOUtils.isValidString(ssoid) ? ssoid : getUserId();
    }

    public String getTgId() {
        return tgId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getType() {
        return type;
    }

    public SSOConstants.USER_TYPE getTypeUser() {
        return mTypeUser;
    }

    /**
     * Scans emailList without touching the cached unverified list and returns the first key whose
     * status is "unverified", ignoring case, or an empty string if there is none.
     */
    public String getUnVerifiedEmailId() {


        if (emailList != null) {
            for (Map.Entry<String, String> entry : emailList.entrySet()) {

                if (SSOUtils.isValidString(entry.getValue()) && entry.getValue().equalsIgnoreCase("unverified")) {
                    return entry.getKey();
                }
            }
        }

        return "";
    }


    /**
     * Clears and refills the shared unverifiedEmailList on each call. If emailList is null, the
     * list is not cleared and keeps the contents from the last successful call.
     */
    public ArrayList<String> getUnVerifiedEmailList() {
        if (emailList != null) {
            unverifiedEmailList.clear();
            for (Map.Entry<String, String> entry : emailList.entrySet()) {

                if (SSOUtils.isValidString(entry.getValue()) && entry.getValue().equalsIgnoreCase("unverified")) {
                    unverifiedEmailList.add(entry.getKey());
                }
            }
        }
        return unverifiedEmailList;
    }


    /**
     * Takes element 0 of the freshly rebuilt unverified mobile list, so the number chosen follows
     * the map's iteration order. Returns an empty string when the list is empty or its first entry
     * fails SSOUtils.isValidString.
     */
    public String getUnVerifiedMobile() {
        ArrayList<String> mobileList = getUnVerifiedMobileList();
        if (mobileList != null && !mobileList.isEmpty() && SSOUtils.isValidString(mobileList.get(0))) {
            return mobileList.get(0);
        } else {
            return "";
        }
    }


    /**
     * Rebuilds the unverified mobile cache from mobileList with the same clear-then-fill rule, and
     * getUserState relies on this when no verified number exists.
     */
    public ArrayList<String> getUnVerifiedMobileList() {
        if (mobileList != null) {
            unverifiedMobileList.clear();
            for (Map.Entry<String, String> entry : mobileList.entrySet()) {

                if (SSOUtils.isValidString(entry.getValue()) && entry.getValue().equalsIgnoreCase("unverified")) {
                    unverifiedMobileList.add(entry.getKey());
                }
            }
        }
        return unverifiedMobileList;
    }

    /**
     * Prefers userId and falls back to ssoid. When neither passes SSOUtils.isValidString, it
     * returns userId unchanged, which may be null or empty.
     */
    public String getUserId() {
        if (SSOUtils.isValidString(userId)) {
            return userId;
        } else if (SSOUtils.isValidString(ssoid)) {
            return ssoid;
        } else {
            return userId;
        }

    }

    public String getUserType() {
        return userType;
    }

    /**
     * Rebuilds the verified email cache in the same way as the unverified one, keeping keys whose
     * status equals "verified" ignoring case.
     */
    public ArrayList<String> getVerifiedEmailList() {
        if (emailList != null) {
            verifiedEmailList.clear();
            for (Map.Entry<String, String> entry : emailList.entrySet()) {

                if (SSOUtils.isValidString(entry.getValue()) && entry.getValue().equalsIgnoreCase("verified")) {
                    verifiedEmailList.add(entry.getKey());
                }
            }
        }
        return verifiedEmailList;
    }


    /**
     * Returns the first verified number from the rebuilt list, or an empty string, and is the last
     * fallback used by getMobile.
     */
    public String getVerifiedMobile() {
        ArrayList<String> mobileList = getVerifiedMobileList();
        if (mobileList != null && !mobileList.isEmpty() && SSOUtils.isValidString(mobileList.get(0))) {
            return mobileList.get(0);
        } else {
            return "";
        }
    }


    /**
     * getUserState uses this list's size to decide between the verified and unverified states. The
     * list is rebuilt only when mobileList is non-null.
     */
    public ArrayList<String> getVerifiedMobileList() {
        if (mobileList != null) {
            verifiedMobileList.clear();
            for (Map.Entry<String, String> entry : mobileList.entrySet()) {

                if (SSOUtils.isValidString(entry.getValue()) && entry.getValue().equalsIgnoreCase("verified")) {
                    verifiedMobileList.add(entry.getKey());
                }
            }
        }

        return verifiedMobileList;

    }

    /**
     * True only for a non-null map with at least one entry, whatever the statuses of its entries.
     */
    public boolean isEmailListAvailable() {

        if (emailList != null && !emailList.isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean isFbConnected() {
        return fbConnected;
    }


    public boolean isGpConnected() {
        return gpConnected;
    }

    /**
     * Treats the user as a guest when firstName or name equals "guest", ignoring case, so "Guest"
     * and "GUEST" both count.
     */
    public boolean isGuestUser() {

        if ((SSOUtils.isValidString(this.firstName) && this.firstName.equalsIgnoreCase("guest"))
                || (SSOUtils.isValidString(this.name) && this.name.equalsIgnoreCase("guest"))) {
            return true;
        }

        return false;
    }


    /**
     * True whenever mobileList has any entry, even one whose status is neither verified nor
     * unverified. That is broader than the check getUserState uses to return MOBILE_UNVERIFIED.
     */
    public boolean isMobileAvailable() {
        if (mobileList != null && !mobileList.isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean isPasswordExists() {
        return passwordExists;
    }

    /**
     * Reads the raw field and does not go through getPrimeProfile. A null or empty value returns
     * false before the list lookup, and "-2" or "0" also return false because they are not in
     * ACTIVE_PRIME_USERS.
     */
    public boolean isPrimeUser() {
        if (!TextUtils.isEmpty(primeProfile))
            return Arrays.asList(ACTIVE_PRIME_USERS).contains(primeProfile);

        return false;

    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckInterval(String checkInterval) {
        this.checkInterval = checkInterval;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClientType(SSOManager.ClientType clientType) {
        this.clientType = clientType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedDt(String createdDt) {
        this.createdDt = createdDt;
    }

    public void setDateRegistered(String dateRegistered) {
        this.dateRegistered = dateRegistered;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }


    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * Stores the caller's map reference without copying it, so later changes the caller makes to
     * that map show up in every derived email list.
     */
    public void setEmailList(Map<String, String> emailList) {
        this.emailList = emailList;
    }

    public void setEnct(String enct) {
        this.enct = enct;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setFbConnected(boolean fbConnected) {
        this.fbConnected = fbConnected;
    }

    public void setFbKey(String fbKey) {
        this.fbKey = fbKey;
    }

    public void setFbOAuthId(String fbOAuthId) {
        this.fbOAuthId = fbOAuthId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGassoid(String gassoid) {
        this.gassoid = gassoid;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGpConnected(boolean gpConnected) {
        this.gpConnected = gpConnected;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndiaTimesPassword(String indiaTimesPassword) {
        this.indiaTimesPassword = indiaTimesPassword;
    }

    public void setLastLoginType(String lastLoginType) {
        this.lastLoginType = lastLoginType;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastSessionIdentifier(String lastSessionIdentifier) {
        this.lastSessionIdentifier = lastSessionIdentifier;
    }

    public void setLastSessionSrc(String lastSessionSrc) {
        this.lastSessionSrc = lastSessionSrc;
    }

    public void setLoginTime(Long loginTime) {
        this.loginTime = loginTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Stores the caller's mobile map reference as given. Passing null makes getUserState return
     * MOBILE_NOT_REGISTERED and leaves the cached mobile lists as they were.
     */
    public void setMobileList(Map<String, String> mobileList) {
        this.mobileList = mobileList;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordChanged(String passwordChanged) {
        this.passwordChanged = passwordChanged;
    }

    public void setPasswordExists(boolean passwordExists) {
        this.passwordExists = passwordExists;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public void setPrimaryEmailId(String primaryEmailId) {
        this.primaryEmailId = primaryEmailId;
    }

    /**
     * Normalises null or empty input to the not-available code, so after any call through this
     * setter the field is never empty.
     */
    public void setPrimeProfile(String profile) {
        this.primeProfile = TextUtils.isEmpty(profile) ? SSO_PRIME_PROFILE_NA : profile;
    }

    public void setSiteReg(String siteReg) {
        this.siteReg = siteReg;
    }

    public void setSocialImageUrl(String socialImageUrl) {
        this.socialImageUrl = socialImageUrl;
    }

    public void setSsec(String ssec) {
        this.ssec = ssec;
    }

    public void setSsecId(String ssecId) {
        this.ssecId = ssecId;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public void setTgId(String tgId) {
        this.tgId = tgId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeUser(SSOConstants.USER_TYPE mUserTYpe) {
        this.mTypeUser = mUserTYpe;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Compares every field, including the cached derived lists. Two users with equal maps can
     * therefore compare unequal until the same list getters have been called on both. The exact
     * class check means a subclass instance is never equal to a User.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so the comparison stays symmetric when subclasses
        // such as ones that set the protected fields are involved.
        if ((obj == null) || (obj.getClass() != User.class)) {
            return false;
        }
        // object must be User at this point
        final User test = (User) obj;
        return passwordExists == test.passwordExists && fbConnected == test.fbConnected &&
                gpConnected == test.gpConnected &&
                Objects.equals(unverifiedEmailList, test.unverifiedEmailList) &&
                Objects.equals(loginTime, test.loginTime) &&
                clientType == test.clientType &&
                Objects.equals(indiaTimesPassword, test.indiaTimesPassword) &&
                Objects.equals(imgUrl, test.imgUrl) &&
                Objects.equals(fbOAuthId, test.fbOAuthId) &&
                Objects.equals(lastName, test.lastName) &&
                Objects.equals(siteReg, test.siteReg) &&
                Objects.equals(passwordChanged, test.passwordChanged) &&
                Objects.equals(code, test.code) &&
                Objects.equals(userType, test.userType) &&
                Objects.equals(city, test.city) &&
                Objects.equals(expiryTime, test.expiryTime) &&
                Objects.equals(lastLoginType, test.lastLoginType) &&
                Objects.equals(dateRegistered, test.dateRegistered) &&
                Objects.equals(emailId, test.emailId) &&
                Objects.equals(ticketId, test.ticketId) &&
                Objects.equals(address, test.address) &&
                Objects.equals(dob, test.dob) &&
                Objects.equals(userId, test.userId) &&
                Objects.equals(fbKey, test.fbKey) &&
                Objects.equals(gender, test.gender) &&
                Objects.equals(checkInterval, test.checkInterval) &&
                Objects.equals(primaryEmailId, test.primaryEmailId) &&
                Objects.equals(firstName, test.firstName) &&
                Objects.equals(createdDt, test.createdDt) &&
                Objects.equals(error, test.error) &&
                Objects.equals(password, test.password) &&
                Objects.equals(gassoid, test.gassoid) &&
                Objects.equals(enct, test.enct) &&
                Objects.equals(name, test.name) &&
                Objects.equals(mobile, test.mobile) &&
                Objects.equals(primaryEmail, test.primaryEmail) &&
                Objects.equals(emailList, test.emailList) &&
                Objects.equals(mobileList, test.mobileList) &&
                Objects.equals(ssoid, test.ssoid) &&
                Objects.equals(ssec, test.ssec) &&
                Objects.equals(tgId, test.tgId) &&
                Objects.equals(identifier, test.identifier) &&
                Objects.equals(type, test.type) &&
                Objects.equals(verifiedMobile, test.verifiedMobile) &&
                mTypeUser == test.mTypeUser &&
                Objects.equals(socialImageUrl, test.socialImageUrl) &&
                Objects.equals(verifiedMobileList, test.verifiedMobileList) &&
                Objects.equals(unverifiedMobileList, test.unverifiedMobileList) &&
                Objects.equals(verifiedEmailList, test.verifiedEmailList) &&
                Objects.equals(primeProfile, test.primeProfile) &&
                Objects.equals(lastSessionSrc, test.lastSessionSrc) &&
                Objects.equals(lastSessionIdentifier, test.lastSessionIdentifier) &&
                Objects.equals(ssecId, test.ssecId);
    }

    /**
     * Hashes the same fields that equals compares, so equal objects get equal hashes. Calling a
     * list getter, or any setter, can change the hash of an object already stored in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(unverifiedEmailList, loginTime, clientType, indiaTimesPassword, imgUrl, fbOAuthId, lastName, siteReg, passwordChanged, code, userType, city, expiryTime, lastLoginType, dateRegistered, emailId, ticketId, address, dob, userId, fbKey, gender, checkInterval, primaryEmailId, firstName, createdDt, error, password, gassoid, enct, name, mobile, primaryEmail, passwordExists, fbConnected, gpConnected, emailList, mobileList, ssoid, ssec, tgId, identifier, type, verifiedMobile, mTypeUser, socialImageUrl, verifiedMobileList, unverifiedMobileList, verifiedEmailList, primeProfile, lastSessionSrc, lastSessionIdentifier, ssecId);
    }
}
