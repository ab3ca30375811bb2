/*
 * Endpoint constants, each built once at class load from BASE_URL plus a fixed path under
 * /sso/identity.
 */
package com.login.nativesso.utils;

import com.melrodor.library.configs.SSOConstants;

/**
 * Endpoints of the sign-in service used by the request classes, all under one base address.
 */
public class ApiUrls {

    /**
     * Every endpoint below derives from this one value, so pointing BASE_URL elsewhere moves all
     * of them together.
     */
    public static final String BASE_URL = SSOConstants.BASE_URL_PROD;

    public static final String EMPTY_URL = BASE_URL + "/sso/identity/profile/session";
    public static final String BASIC_URL = BASE_URL + "/sso/identity/login";
    public static final String PROFILE_URL = BASE_URL + "/sso/identity/profile";
    public static final String SIGNED_PAYLOAD_URL = BASE_URL + "/sso/identity/truecaller/login";
    public static final String APP_INFO_DATA_URL = BASE_URL + "/sso/identity/app/info";
    /**
     * Pick an endpoint by its path rather than its name: MOBILE_EMAIL_URL ends in /profile/mobile,
     * while EMAIL_MOBILE_URL ends in /profile/email.
     */
    public static final String MOBILE_EMAIL_URL = BASE_URL + "/sso/identity/profile/mobile";
    public static final String OAUTH_LOGIN_URL = BASE_URL + "/sso/identity/social/login";
    public static final String EMAIL_MOBILE_URL = BASE_URL + "/sso/identity/profile/email";
    public static final String OTP_SSO_URL = BASE_URL + "/sso/identity/otp";
    public static final String CHANGE_PASSWORD_URL = BASE_URL + "/sso/identity/profile/password";
    public static final String SSO_LINK_URL = BASE_URL + "/sso/identity/social/link";
    public static final String OTP_RESET_URL = BASE_URL + "/sso/identity/password/reset";
}
