/*
 * Holds SSO settings: environment type codes, per-environment base URLs, request and user type
 * enums, and static strings filled from string resources by setSSOConfig. Those static strings
 * stay null until setSSOConfig runs, so it must be called with a Context before anything reads
 * them.
 */
package com.melrodor.library.configs;

import android.content.Context;
import android.content.res.Resources;

import com.melrodor.library.R;

public class SSOConstants {

    /**
     * Environment codes 0, 1 and 2 pair with the DEV, STG and PROD base URLs below; the social
     * URLs exist only for STG and PROD.
     */
    public final static int SSO_ENV_TYPE_DEV = 0;
    public final static int SSO_ENV_TYPE_STG = 1;
    public final static int SSO_ENV_TYPE_PROD = 2;
    public static String GOOGLE_SIGN_IN_WEB_CLIENT_ID;
    public static String FB_APP_ID;
    public static String SITE_ID;
    public static String CHANNELS;
    public static String SITE_REG;
    public static String RU;
    public static String SSO_APP_PROVIDER_AUTHORITY;
    public static String CHANNEL_TILSDK_SSO;

    /**
     * Overwrites the fields read by fixed resource ID on every call; the web client ID is handled
     * separately below.
     */
    public static void setSSOConfig(Context context) {
        SITE_ID = context.getString(R.string.site_id);
        FB_APP_ID = context.getString(R.string.toi_fb_app_id);
        CHANNELS = context.getString(R.string.channels);
        SITE_REG = context.getString(R.string.site_reg);
        RU = context.getString(R.string.ru);
        SSO_APP_PROVIDER_AUTHORITY = context.getString(R.string.sso_app_provider_authority);
        CHANNEL_TILSDK_SSO = context.getString(R.string.tilsdk_sso_channel);
        Resources resources = context.getResources();
        // optional web client id, looked up by resource name
        int id = resources.getIdentifier("default_web_client_id", "string", context.getPackageName());
        if (id != 0) { // 0 == Not Found
            GOOGLE_SIGN_IN_WEB_CLIENT_ID = resources.getString(id);
        }
    }


    public final static String BASE_URL_DEV = "http://auth-dev.example";
    public final static String BASE_URL_STG = "https://auth-stg.example";
    public final static String BASE_URL_PROD = "https://auth.example";

    public final static String SOCIAL_BASE_URL_STG = "http://social-stg.example";
    public final static String SOCIAL_BASE_URL_PROD = "https://social.example";


    public enum USER_TYPE {
        OLDSSO, TILSDK_SSO
    }

    public enum REQUEST_TYPE {
        SSO_SDK_INIT,
        CHECK_USER_EXISTS,
        SIGN_UP_INDIATIMES, //email+mobile
        SIGN_UP_INDIATIMES_MOBILE_ONLY, // only mobile
        FACEBOOK_LOGIN,
        GOOGLEPLUS_LOGIN,
        TRUECALLER_LOGIN,
        INDIATIMES_LOGIN_EMAIL,
        INDIATIMES_LOGIN_MOBILE,
        LOGIN_WITH_GLOBAL_SESSION,
        RESEND_SIGN_UP_OTP,
        VERIFY_SIGN_UP_OTP,
        GET_LOGIN_OTP,
        GET_FORGOT_PASSWORD_OTP,
        VERIFY_FORGOT_PASSWORD_OTP,
        VERIFY_ADD_UPDATE_MOBILE_OTP,
        RENEW_LOGIN_SESSION,
        MIGRATE_PREVIOUS_USER_SESSION,
        GET_GLOBAL_SESSION,
        FETCH_LATEST_USER_DATA,
        CHANGE_PASSWORD,
        UPDATE_USER_DETAIL,
        UPDATE_PROFILE_PIC,
        ADD_UPDATE_MOBILE,
        ADD_UPDATE_EMAIL,
        VALIDATE_LOGIN_SESSION,
        LOGOUT
    }

}
