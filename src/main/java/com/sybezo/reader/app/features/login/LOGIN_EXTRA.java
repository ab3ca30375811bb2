/*
 * Shared constants for the login feature: keys for Intent extras and fragment argument Bundles,
 * request codes, source and reason codes, and fragment tags. A sender and a receiver must both use
 * the same constant, because the key's string value is the only link between them.
 * LoginSignUpActivity reads several of these keys from its Intent and writes others into the
 * arguments of the fragments it creates. UserEditActivity compares FRAG_TAG_USER_INFO with the
 * names of back-stack entries.
 */
package com.sybezo.reader.app.features.login;

public interface LOGIN_EXTRA {

    /**
     * Request codes 1 and 2 must stay different so that the two kinds of result can be told apart.
     */
    public static final int RESULT_LOAD_IMG = 1;
    /**
     * Fields in an interface are implicitly public static final, so this one behaves like its
     * neighbours despite the shorter modifier list.
     */
    public int CAMERA_REQUEST = 2;

    public static final String KEY_USER_NAME = "KEY_USER_NAME";
    public static final String KEY_USER_EMAIL = "KEY_USER_EMAIL";
    public static final String KEY_USER_MOBILE = "KEY_USER_MOBILE";
    public static final String KEY_USER_PASSWORD = "KEY_USER_PASSWORD";
    public static final String KEY_USER_LOGGED_IN = "KEY_USER_LOGGED_IN";
    public static final String KEY_USER_GENDER = "KEY_USER_GENDER";

    /**
     * The stored key string is "KEY_EMAIL", not the constant's name, so readers must go through
     * this constant rather than the spelled-out name.
     */
    public static final String EXTRA_KEY_EMAIL = "KEY_EMAIL";
    public static final String KEY_IS_EXISTING_USER = "KEY_IS_EXISTING_USER";
    public static final String KEY_USER = "KEY_USER";

    public final static String KEY_IS_FROM_PRIME_BLOCKER = "KEY_IS_FROM_PRIME_BLOCKER";

    public static final String KEY_AUTO_FETCH_PHONE_NUMBERS = "KEY_AUTO_FETCH_PHONE_NUMBERS";
    public static final String KEY_ADD_UPDATE_MOBILE_REASON = "KEY_ADD_UPDATE_MOBILE_REASON";
    /**
     * LoginSignUpActivity reads this with a default of false.
     */
    public static final String KEY_MOBILE_MANDATORY = "KEY_MOBILE_MANDATORY";
    /**
     * LoginSignUpActivity reads this with a default of true, so the global session lookup runs
     * unless a sender sets it to false.
     */
    public static final String KEY_CHECK_FOR_GLOBAL_SESSION = "KEY_CHECK_FOR_GLOBAL_SESSION";
    public static final String KEY_FROM_HAPTIK = "KEY_FROM_HAPTIK";
    public static final String KEY_COMING_FROM_PATH= "coming_from_path";
    /**
     * Codes 100 to 104 do not overlap with the request codes 1 and 2. LoginSignUpActivity passes
     * 103 to ChangeNumberFragment under KEY_ADD_UPDATE_MOBILE_REASON.
     */
    public static final int EXTRA_SOURCE_RESET_PASSWORD = 100;
    public static final int EXTRA_SOURCE_VERIFICATION_MAIL = 101;
    public static final int EXTRA_CAPTURE_MOBILE_REASON_ADD = 102;
    public static final int EXTRA_CAPTURE_MOBILE_REASON_MANDATORY = 103;
    public static final int EXTRA_CAPTURE_MOBILE_REASON_UPDATE = 104;
    /**
     * Holds a serialized SSOConstants.REQUEST_TYPE, which is cast back on read.
     */
    public static final String KEY_REQUEST_TYPE = "KEY_REQUEST_TYPE";

    /**
     * The stored key string is "KEY_SOURCE".
     */
    public final static String EXTRAKEY_SOURCE = "KEY_SOURCE";
    public final static String FRAG_TAG_LOGIN = "FRAG_TAG_LOGIN";
    public final static String FRAG_TAG_CHANGE_PASSWORD = "FRAG_TAG_CHANGE_PASSWORD";
    public final static String FRAG_TAG_RESET_PASSWORD = "FRAG_TAG_RESET_PASSWORD";
    public final static String FRAG_TAG_SIGNUP = "FRAG_TAG_SIGNUP";
    public final static String FRAG_TAG_SIGNUP_STEP2 = "FRAG_TAG_SIGNUP_STEP2";
    public final static String FRAG_LOGIN_AGAIN = "FRAG_LOGIN_AGAIN";
    public final static String FRAG_TAG_CROSS_APP = "FRAG_TAG_CROSS_APP";
    public final static String FRAG_TAG_LOGIN_VIA_MOBILE = "FRAG_TAG_LOGIN_VIA_MOBILE";
    public final static String FRAG_TAG_CHANGE_NUMBER = "FRAG_TAG_CHANGE_NUMBER";
    public final static String FRAG_TAG_LOGIN_WITH_OTP = "FRAG_TAG_LOGIN_WITH_OTP";
    public final static String FRAG_TAG_VERIFY_OTP = "FRAG_TAG_VERIFY_OTP";
    public final static String FRAG_TAG_VERIFY_FORGOT_OTP = "FRAG_TAG_VERIFY_FORGOT_OTP";
    public final static String FRAG_TAG_LOGIN_MOBILE_MAIL = "FRAG_TAG_LOGIN_MOBILE_MAIL";
    public final static String FRAG_TAG_ADD_NUMBER_HAPTIK = "FRAG_TAG_ADD_NUMBER_HAPTIK";
    /**
     * UserEditActivity also uses an equal literal string, so this value cannot change on its own.
     */
    public final static String FRAG_TAG_USER_INFO = "FRAG_TAG_USER_INFO";

    public final static String PERONAL_ASSIST_APP = "PERONAL_ASSIST_APP";
    public final static String VERIFY_OTP_APP = "VERIFY_OTP_APP";
    public final static String ADD_MOBILE = "ADD_MOBILE";

}
