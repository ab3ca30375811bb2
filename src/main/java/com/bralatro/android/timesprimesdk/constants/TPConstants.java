/*
 * Collects shared constants: scale factors, a request timeout, numeric error codes paired by name
 * with message strings, key names for passing values, tags naming API calls, and request and
 * result codes. All fields are public static final primitives or String literals, so they are
 * compile-time constants; code that uses them copies the values in when it compiles and must be
 * rebuilt after a change. Several values are tied to others, as noted below.
 */
package com.bralatro.android.timesprimesdk.constants;

/**
 * TPConstants file contains all the required constants and string resources that are required within the SDK
 */
public class TPConstants {
    //scale constants
    public static final float SMALL_SCALE_X = 0.95f;
    /**
     * Equals BIG_SCALE minus SMALL_SCALE_X computed in float: 1.0f - 0.95f gives 0.050000012f, not
     * an exact 0.05, so changing either scale means recomputing this.
     */
    public static final float DIFF_SCALE_X = 0.050000012f;
    /**
     * Likewise 1.0f - SMALL_SCALE_Y, that is 1.0f - 0.85f, gives 0.14999998f.
     */
    public static final float DIFF_SCALE_Y = 0.14999998f;
    public static final float SMALL_SCALE_Y = 0.85f;

    public static final String TP_USER = "TP_USER";
    public static final String USER_LOGGED_IN = "USER_LOGGED_IN";

    public static final String PLATFORM = "ANDROID";
    /**
     * 42000 ms, that is 42 seconds.
     */
    public static final int DEFAULT_TIMEOUT_IN_MILLISECONDS = 42000;
    /**
     * The 5000-range codes share names with message strings below (INVALID_AMOUNT,
     * INVALID_CARD_NUMBER, INVALID_CVV, CARD_EXPIRED, USER_CREDENTIALS_NOT_FOUND,
     * INVALID_BANK_CODE); they are declared out of numeric order and 5006, 5007, 5010 and 5011 are
     * not defined, so check the whole list before picking a new number.
     */
    public static final int INVALID_AMOUNT_EXCEPTION = 5003;
    public static final int UN_SUPPORTED_ENCODING_EXCEPTION = 5004;
    public static final int NUMBER_FORMAT_EXCEPTION = 5002;
    public static final int MISSING_PARAMETER_EXCEPTION = 5001;
    public static final int INVALID_CARD_NUMBER_EXCEPTION = 5008;
    public static final int CARD_EXPIRED_EXCEPTION = 5012;
    public static final int INVALID_CVV_EXCEPTION = 5009;
    public static final int USER_CREDENTIALS_NOT_FOUND_EXCEPTION = 5013;
    public static final int INVALID_BANK_CODE_EXCEPTION = 5005;

    public static final String DIRECT = "DIRECT";
    public static final String VPA = "VPA";
    public static final String APP_SESSION_DTO = "APP_SESSION_DTO";
    public static final String USER_DETAILS_DTO = "USER_DETAILS_DTO";
    /**
     * Codes 100 to 105 match by name the strings declared after them: 100
     * USER_DETAILS_NOT_PROVIDED, 101 APP_SESSION_NOT_PROVIDED, 102 PHONE_NO_NOT_PROVIDED, 103
     * FREE_TRIAL_ALREADY_PROVIDED, 104 SERVER_ERROR, 105 VALUE_PROP_DATA_ERROR.
     */
    public static final int APP_SESSION_NOT_PROVIDED_CODE = 101;
    public static final int USER_DETAILS_NOT_PROVIDED_CODE = 100;
    public static final int FREE_TRIAL_ALREADY_PROVIDED_CODE = 103;
    public static final int VALUE_PROP_DATA_ERROR_CODE = 105;
    public static final int SERVER_ERROR_CODE = 104;
    /**
     * Not part of the 100 to 105 code series around it.
     */
    public static final int maxCounterValue = 31;
    public static final int PHONE_NO_NOT_PROVIDED_CODE = 102;

    public static final String APP_SESSION_NOT_PROVIDED = "APP_SESSION_NOT_PROVIDED";
    public static final String USER_DETAILS_NOT_PROVIDED = "USER_DETAILS_NOT_PROVIDED";
    public static final String FREE_TRIAL_ALREADY_PROVIDED = "FREE_TRIAL_ALREADY_PROVIDED";
    public static final String PHONE_NO_NOT_PROVIDED = "PHONE_NO_NOT_PROVIDED";
    /**
     * The field name and its text differ: the value spells out VALUE_PROPOSITION_DATA_NOT_FETCHED,
     * so search for that text when matching messages.
     */
    public static final String VALUE_PROP_DATA_ERROR = "VALUE_PROPOSITION_DATA_NOT_FETCHED";
    public static final String SERVER_ERROR = "SERVER_ERROR";

    /**
     * Most tag values equal the field name without the _TAG suffix, but PAYMENT_METHOD_TAG,
     * PROCEED_TO_PAY_TAG and PAYMENT_DETAILS_TAG keep the suffix in the value, and
     * FETCH_BALANCE_TAG holds GET_TOKEN, so compare by field, not by guessed text.
     */
    public static final String AUTH_TAG = "AUTH";
    public static final String GET_PLANS_TAG = "GET_PLANS";
    public static final String TOTAL_SAVINGS_TAG = "TOTAL_SAVINGS";
    public static final String RECORD_APPS_TAG = "RECORD_APPS";
    public static final String SUBSCRIPTION_INIT_TAG = "SUBSCRIPTION_INIT";
    public static final String CRASH_LOG_TAG = "CRASH_LOG";
    public static final String MARQUEE_OFFER_TAG = "MARQUEE_OFFER";
    public static final String AUTH_CACHE_TAG = "AUTH_CACHE";
    public static final String GET_COUPONS_TAG = "GET_COUPONS";
    public static final String VALIDATE_COUPON_TAG = "VALIDATE_COUPON";
    public static final String PAYMENT_INIT_TAG = "PAYMENT_INIT";
    public static final String PAYMENT_METHOD_TAG = "PAYMENT_METHOD_TAG";
    public static final String WALLET_BALANCE_TAG = "WALLET_BALANCE";
    public static final String CAR_BIN_TAG = "CAR_BIN";
    public static final String PROCEED_TO_PAY_TAG = "PROCEED_TO_PAY_TAG";
    public static final String PAYMENT_DETAILS_TAG = "PAYMENT_DETAILS_TAG";
    public static final String USER_STATUS_TAG = "USER_STATUS";
    public static final String CARD_VALIDATION_TAG = "CARD_VALIDATION";

    /**
     * These values equal their field names; REGEX_TASK is the exception, with the value REGEX.
     */
    public static final String AUTH_TOKEN_RESPONSE = "AUTH_TOKEN_RESPONSE";
    public static final String MERCHANT_ID = "MERCHANT_ID";
    public static final String MERCHANT_SECRET = "MERCHANT_SECRET";
    public static final String AUTH_REQUEST_BODY = "AUTH_REQUEST_BODY";
    public static final String MARQUEE_OFFERS = "MARQUEE_OFFERS";
    public static final String AUTH_OBJECT = "AUTH_OBJECT";
    public static final String REGEX_TASK = "REGEX";
    public static final String PAYMENT_DETAILS_RESPONSE = "PAYMENT_DETAILS_RESPONSE";

    public static final String TOPUP_TAG = "TOPUP";
    public static final String TOP_UP_CONFIRMATION_TAG = "TOP_UP_CONFIRMATION";

    public static final String PAYMENT_DETAILS_RECEIVED = "PAYMENT_DETAILS_RECEIVED";
    public static final String PROCEED_TO_PAY = "PROCEED_TO_PAY";

    //payments constants
    public static final String UDF1 = "udf1";
    /**
     * The udf1 to udf5 keys are lower case, unlike the keys above, and the INVALID_UDF messages
     * below state that each may be empty but not null.
     */
    public static final String UDF2 = "udf2";
    public static final String UDF3 = "udf3";
    public static final String UDF4 = "udf4";
    public static final String UDF5 = "udf5";
    public static final String PRODUCT_INFO = "product_info";
    public static final String USER_CARD_DETAILS = "USER_CARD_DETAILS";

    public static final String IS_RECURRING = "IS_RECURRING";
    public static final String PAYTM_RESPONSE_DATA = "PAYTM_RESPONSE_DATA";

    //paytm constants
    public static final String PAYTM_CONSTANT = "PaytmWallet";

    /**
     * The two request-type values are NATIVE and NON_NATIVE; anything comparing against them must
     * use these exact upper-case strings.
     */
    public static final String PAYU_NATIVE_REQUEST = "NATIVE";
    public static final String PAYU_NON_NATIVE_REQUEST = "NON_NATIVE";

    public static final String INVALID_UDF1 = "UDF1 should not be null, it can be empty or string";
    public static final String INVALID_UDF2 = "UDF2 should not be null, it can be empty or string";
    public static final String INVALID_UDF3 = "UDF3 should not be null, it can be empty or string";
    public static final String INVALID_UDF4 = "UDF4 should not be null, it can be empty or string";
    public static final String INVALID_UDF5 = "UDF5 should not be null, it can be empty or string";

    /**
     * These messages, INVALID_AMOUNT and INVALID_URL begin with a space, which stays part of the
     * text if they are joined after other words.
     */
    public static final String INVALID_CARD_NUMBER = " Invalid card number, Failed while applying Luhn";
    public static final String CARD_EXPIRED = " It seems the card is expired!";
    public static final String INVALID_CVV = " Invalid cvv, please verify";
    public static final String USER_CREDENTIALS_NOT_FOUND = " Card can not be stored!, user_credentials is missing!";

    public static final String INVALID_BANK_CODE = "Invalid bank code please verify";

    /**
     * Unlike most keys here, the value is not the field name.
     */
    public static final String WALLET_DEBIT_RESPONSE = "MobikwikDebitTokenResponse";

    public static final String ALL_WALLET_BALANCE = "ALL_WALLET_BALANCE";


    /**
     * The message itself names the accepted pg values: CC, EMI, CASH, NB and PAYU_MONEY.
     */
    public static final String INVALID_PG = "Invalid pg!, pg should be any one of CC, EMI, CASH, NB, PAYU_MONEY";
    /**
     * Starts in lower case without a subject, and gives the expected form as
     * merchant_key:unique_user_id with a colon between the two parts.
     */
    public static final String USER_CREDENTIALS_MISSING = "should be the user credentials and it should be merchant_key:unique_user_id.";
    public static final String MANDATORY_PARAM_TXNID_IS_MISSING = "Mandatory param txnid is missing";
    public static final String MANDATORY_PARAM_SURL_IS_MISSING = "Mandatory param surl is missing";
    public static final String MANDATORY_PARAM_FURL_IS_MISSING = "Mandatory param furl is missing";
    public static final String MANDATORY_PARAM_KEY_IS_MISSING = "Mandatory param key is missing";
    public static final String MANDATORY_PARAM_PRODUCT_INFO_IS_MISSING = "Mandatory param product info is missing";
    public static final String MANDATORY_PARAM_FIRST_NAME_IS_MISSING = "Mandatory param firstname is missing";
    public static final String MANDATORY_PARAM_HASH_IS_MISSING = "Mandatory param hash is missing";
    public static final String MANDATORY_PARAM_EMAIL_IS_MISSING = "Mandatory param email is missing";

    public static final String INVALID_AMOUNT = " Amount should be a Double value example 5.00";
    public static final String INVALID_URL = " should be something like https://www.payu.in/txnstatus";


    //request and result codes
    public static final int PAYU_CVV_VALUE = 124;
    public static final int PAYU_CARD_VALUE = 125;
    public static final int WALLET_BANK_VALUE = 126;
    public static final int MBK_WEB_CODE_VALUE = 127;
    public static final int PAYTM_WEB_CODE_VALUE = 128;
    public static final int PAYTM_RECURRING_VALUE = 129;
    public static final int PAYU_NATIVE_RESULT = 130;

    public static final int BANK_CODE_VALUE = 123;
    public static final int WALLET_CARD_VALUE = 134;
    public static final int WALLET_CVV_VALUE = 133;
    public static final int ADD_MONEY_VALUE = 132;
    public static final int LINK_MBK_VALUE = 135;

    public static final int LINK_PAYTM_VALUE = 139;

    public static final int PAYTM_CVV_VALUE = 138;
    /**
     * ATM_ENABLED is a numeric code, separate from the ATM_PIN_ENABLED string key further down.
     */
    public static final int ATM_ENABLED = 154;
    public static final int MORE_WALLET_ACTIVITY_VALUE = 142;
    public static final int AUTH_EXPIRED_VALUE = 141;
    public static final int NO_ERROR = 0;
    public static final int COUPON_VALUE = 147;

    public static final String USER_TIMES_POINTS = "USER_TIMES_POINTS";

    public static final String ERROR_MESSAGE = "ERROR_MESSAGE";

    public static final String COUPON_RESPONSE_DATA = "COUPON_RESPONSE_DATA";

    public static final String VALIDATE_COUPON_RESPONSE = "VALIDATE_COUPON_RESPONSE";

    public static final String PAYMENT_METHOD = "PAYMENT_METHOD";
    public static final String VALIDATE_UPI_TAG = "VALIDATE_UPI";

    public static final int CANCEL_COUPON = 159;
    public static final int GO_TO_FINAL = 149;
    /**
     * RESULT_SUCCESS and RESULT_PENDING are numeric codes; STATUS_SUCCESS and STATUS_PENDING below
     * give the same two states as strings.
     */
    public static final int RESULT_SUCCESS = 150;
    public static final int RESULT_PENDING = 151;

    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_TYPE = "STATUS_TYPE";

    public static final int TIMES_PRIME_REQUEST = 152;
    public static final int MOBILE_NUMBER_VERIFICATION_REQUEST = 155;
    public static final int OTP_REQUEST_FAILED = 156;
    public static final int OTP_VERIFICATION_FAILED = 157;

    public static final int UPI_REQUEST = 158;
    public static final String IS_UPI_FLOW = "IS_UPI_FLOW";
    public static final String GENERATE_OTP_TAG = "GENERATE_OTP";
    public static final String VALIDATE_OTP_TAG = "VALIDATE_OTP";
    public static final String FETCH_BALANCE_TAG = "GET_TOKEN";
    public static final String DIRECT_VERIFICATION = "DIRECT_VERIFICATION";
    public static final String MOBILE_NUMBER = "MOBILE_NUMBER";
    public static final String ATM_PIN_ENABLED = "ATM_PIN_ENABLED";
    public static final String ORDER_ID = "ORDER_ID";
    public static final String MOBIKWIK_CONSTANT = "MobiKwikWallet";
    public static final String WALLET_NAME = "WALLET_NAME";
    public static final String CURRENCY = "INR";
    public static final String CHANNEL = "APP";
    public static final String IS_FREE_TRIAL = "IS_FREE_TRIAL";
    public static final String TP_PLAN_DETAILS = "TP_PLAN_DETAILS";
    public static final int PROFILE_REQUEST = 164;

    public static final String PAYU_CONSTANT = "PayU";
    public static final String UPI = "UPI";
    public static final String PAYZAPP_CONSTANT = "PayZapp";

    public static final int LOGIN_REQUEST = 167;
    public static final String TOTAL_SAVINGS_RESPONSE = "TOTAL_SAVINGS_RESPONSE";
    /**
     * BIG_SCALE is the 1.0f that the DIFF_SCALE values are measured from.
     */
    public static final float BIG_SCALE = 1.0f;
    public static final int BACK_PRESSED = 166;
    public static final int START_LOGIN = 163;

    /**
     * Shares 163 with START_LOGIN just above.
     */
    public static final int PAYMENT_REQUEST = 163;
    public static final String STYLE_NAME = "STYLE_NAME";
    public static final String VALUE_PROP_INFO = "VALUE_PROP_INFO";
    /**
     * ERROR is 165, a request or result code distinct from the 100 to 105 error codes and the
     * 5000-range codes.
     */
    public static final int ERROR = 165;
    public static final String DISCOUNT_DETAILS = "DISCOUNT_DETAILS";
}
