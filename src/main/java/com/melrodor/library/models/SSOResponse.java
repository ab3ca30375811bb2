/*
 * Carries the outcome of an SSO request. Gson fills a status, code, message and the user (JSON key
 * "data") from the server's JSON, and callers add two integer error codes and a fallback message
 * through the setters. Both codes start at DEFAULT_FAILURE and the message at DEFAULT_ERROR_MSG,
 * so an instance nobody has touched reports the generic message. getErrorMsg turns this state into
 * one display string: it checks the server code first, then the manager code, and uses the stored
 * message only after that. The codes should therefore be set before the text is read.
 */
package com.melrodor.library.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

/**
 * This class contains Success/Error code received from the Server
 */
public class SSOResponse extends BusinessObject {

    // Default Failure Code When none of the other Failure Codes match
    public static final int DEFAULT_FAILURE = -4000;
    // Default Facebook Failure Code When none of the other Facebook Failure Codes match
    public static final int FB_FAILURE = -4002;
    // Default Google plus Failure Code When none of the other Google Failure Codes match
    public static final int GOOGLE_PLUS_FAILURE = -4003;
    //Default Sms  Failure Code When none of the Sms Failures Codes match
    public static final int SMS_FAILURE = 412;
    /**
     * Manager-side twin of NO_INTERNET_CONNECTION. getErrorMsg gives both the same text, but -4001
     * is matched only against the manager code and 4001 only against the server code, so each must
     * go through its own setter.
     */
    public static final int INTERNET_CONNECTION_FAILURE = -4001;
    // No Internet Connection Code
    public static final int NO_INTERNET_CONNECTION = 4001;
    /**
     * Positive 4000, not the -4000 of DEFAULT_FAILURE. It has a case only in the server-code
     * switch of getErrorMsg, so it picks a message only when passed to setServerErrorCode.
     */
    public static final int SDK_NOT_INITIALIZED = 4000;
    /**
     * getErrorMsg has no case for this value or the next four. As a server code, any of them hands
     * the choice to the manager code; as a manager code, any of them reaches the default branch
     * and the stored message.
     */
    public static final int MEDIA_PERMISSION_DENIED = 4010;
    public static final int REQUEST_FAILED = 4002;
    public static final int NETWORK_ERROR = 4003;
    public static final int SERVER_ERROR = 4007;
    public static final int SECURITY_ISSUE = 4008;
    /**
     * Matched in the last manager-code switch, where it gives the same text as
     * SSO_TWITTER_FAILURE.
     */
    public static final int TWITTER_FAILURE = -4004;
    // SSO Failure Codes
    public static final int SSO_FB_FAILURE = -4005;
    public static final int SSO_GOOGLE_PLUS_FAILURE = -4006;
    public static final int SSO_TWITTER_FAILURE = -4007;
    public static final int SSO_INDIATIMES_FAILURE = -4008;
    public static final int SSO_VARIFICATION_MAIL_SENDING_FAILED = -4009;
    public static final int SSO_INDIATIMES_NEW_USER = -4010;
    public static final int SSO_INDIATIMES_DEFUNCT_USER = -4011;
    public static final int SSO_INDIATIMES_UNVERIFIED_USER = -4012;
    public static final int SSO_CHECK_USER_EXISTS_FAILURE = -4013;
    public static final int SSO_SIGN_UP_INDIATIMES_FAILURE = -4014;
    public static final int SSO_SIGN_UP_INDIATIMES_MOBILE_ONLY_FAILURE = -4015;
    public static final int SSO_LOGIN_WITH_GLOBAL_SESSION_FAILURE = -4016;
    public static final int SSO_INDIATIMES_LOGIN_MOBILE_FAILURE = -4017;
    public static final int SSO_INDIATIMES_LOGIN_EMAIL_FAILURE = -4018;
    public static final int SSO_RENEW_LOGIN_SESSION_FAILURE = -4019;
    /**
     * Neither this code nor the next one has a case in getErrorMsg. As a manager code, either ends
     * in the default branch, which returns the text from setErrorMsg or, if that is blank,
     * DEFAULT_ERROR_MSG.
     */
    public static final int SSO_MIGRATE_PREVIOUS_USER_SESSION_FAILURE = -4020;
    public static final int SSO_GET_GLOBAL_SESSION_FAILURE = -4021;
    public static final int SSO_RESEND_SIGN_UP_OTP_FAILURE = -4022;
    public static final int SSO_VERIFY_SIGN_UP_OTP_FAILURE = -4023;
    public static final int SSO_GET_LOGIN_OTP_FAILURE = -4024;
    public static final int SSO_GET_FORGOT_PASSWORD_OTP_FAILURE = -4025;
    public static final int SSO_VERIFY_FORGOT_PASSWORD_OTP_FAILURE = -4026;
    public static final int SSO_VERIFY_ADD_UPDATE_MOBILE_OTP_FAILURE = -4027;
    public static final int SSO_CHANGE_PASSWORD_FAILURE = -4028;
    public static final int SSO_UPDATE_USER_DETAIL_FAILURE = -4029;
    public static final int SSO_UPDATE_PROFILE_PIC_FAILURE = -4030;
    public static final int SSO_ADD_UPDATE_MOBILE_FAILURE = -4031;
    public static final int SSO_ADD_UPDATE_EMAIL_FAILURE = -4032;
    public static final int SSO_GET_USER_DATA_FAILURE = -4033;
    /**
     * These three also have no case in getErrorMsg and resolve through the stored message, just
     * like -4020 and -4021.
     */
    public static final int SSO_GET_APP_SESSION_FAILURE = -4034;
    public static final int SSO_UPDATE_SOCIAL_APP_SESSION_FAILURE = -4035;
    public static final int SSO_VALIDATION_LOGIN_SESSION_FAILURE = -4036;
    /**
     * -3999 sits next to DEFAULT_FAILURE but has its own case, "SDK Init Failure", so it never
     * falls back to the stored message.
     */
    public static final int SSO_SDK_INIT_FAILURE = -3999;
    /**
     * Checked in a separate manager-code switch that runs before the larger one. The result is the
     * same as if it were part of that switch, because the larger switch runs only while no text
     * has been picked.
     */
    public static final int SSO_TRUECALLER_FAILURE = -4037;
    /**
     * Maps to an empty string, not to a message. "" is not the "null" marker, so the later pass
     * does not replace it, and getErrorMsg returns "" for this manager code.
     */
    public static final int SSO_TRUECALLER_LOGIN_SKIPPED = -4038;
    /**
     * Positive 4018, unlike the negative SSO codes around it, yet it is matched only against the
     * manager code. Passing it to setServerErrorCode selects nothing.
     */
    public static final int SSO_TRUECALLER_NOT_LOGGED_IN_FAILURE = 4018;
    /**
     * Used as the initial stored message and as the result when every lookup misses and the stored
     * message is empty, null or the text "null".
     */
    private static final String DEFAULT_ERROR_MSG = "We are unable to process your request right now.Please try later.";
    /**
     * From here on, the codes in the 2xx and 4xx ranges are compared with mServerErrorCode in the
     * first switch of getErrorMsg. Some have no case there, such as TRANSACTION_ERROR,
     * TOKEN_GENERATION_ERROR, INVALID_CHANNEL or SMS_FAILURE. A server code without a case leaves
     * the decision to the manager code.
     */
    public static final int TRANSACTION_ERROR = 400;
    public static final int INVALID_MOBILE = 402;
    public static final int INVALID_EMAIL = 403;
    public static final int UNVERIFIED_EMAIL = 405;
    public static final int UNVERIFIED_MOBILE = 406;
    public static final int NO_MEDIUM_TO_VERIFY = 409;
    private static final long serialVersionUID = 1L;
    public static final int TOKEN_GENERATION_ERROR = 411;
    public static final int ALREADY_REGISTERED_EMAIL = 422;
    public static final int ALREADY_REGISTERED_MOBILE = 423;
    public static final int INVALID_OTP = 424;
    public static final int WRONG_OTP_PASSWORD = 425;
    public static final int INVALID_USERID = 426;
    public static final int UNAUTHORIZED_ACCESS = 404;
    public static final int ALREADY_REGISTERED_USER = 429;
    public static final int PASSWORD_MISMATCH = 430;
    public static final int INVALID_DOB = 431;
    public static final int ALREADY_VERIFIED = 433;
    public static final int NOT_FOUND = 434;
    public static final int ADD_EMAIL_MAX_LIMIT_EXCEEDED = 435;
    public static final int FIRST_NAME_BLANK = 436;
    public static final int INVALID_OAUTH_SITE_ID = 437;
    public static final int ALREADY_MAPPED = 438;
    public static final int INVALID_ACCESS_TOKEN = 439;
    public static final int INVALID_OAUTH_ID = 440;
    public static final int EXTERNAL_API_ERROR = 441;
    public static final int IMAGE_UPLOAD_UNSUCCESSFUL = 442;
    public static final int EMPTY_IMAGE = 443;
    public static final int ERROR_IMPORTING_IMAGE = 444;
    public static final int IMAGE_NOT_FOUND = 445;
    /**
     * No case in getErrorMsg, so this server code shows whatever the manager code maps to.
     */
    public static final int GLOBAL_SESSION_NOT_EXIST = 4004;
    /**
     * None of these 2xx codes has a case. With the manager code still at -4000, a response
     * carrying one of them as its server code reads as DEFAULT_ERROR_MSG.
     */
    public static final int USER_UNVERIFIED_EMAIL = 205;
    public static final int USER_UNVERIFIED_MOBILE = 206;
    public static final int USER_VERIFIED_MOBILE = 212;
    public static final int USER_VERIFIED_EMAIL = 213;
    public static final int LIMIT_EXCEEDED = 416;
    public static final int INVALID_CHANNEL = 401;
    public static final int UNREGISTERED_EMAIL = 407;
    public static final int UNREGISTERED_MOBILE = 408;
    public static final int INVALID_IDENTIFIER = 410;
    public static final int USER_UNREGISTERED_MOBILE = 214;
    public static final int USER_UNREGISTERED_EMAIL = 215;
    public static final int WRONG_OTP = 414;
    public static final int USER_PROXY_OR_DEFUNC_EMAIL = 216;
    public static final int EXPIRED_OTP = 415;
    public static final int INVALID_PASSWORD = 417;
    public static final int PASSWORD_MATCHES_LAST_THREE = 418;
    public static final int WRONG_PASSWORD = 419;
    public static final int INVALID_NAME = 420;
    public static final int BLOCKED_MOBILE = 432;
    public static final int INDIATIMES_EMAIL = 428;
    public static final int PROXY_OR_DEFUNC_EMAIL = 427;
    public static final int INVALID_REQUEST = 413;
    public static final int INVALID_GENDER = 421;
    // Error Codes In SsoManager
    private int mSsoManagerErrorCode = DEFAULT_FAILURE;
    // Error Codes From the web server
    private int mServerErrorCode = DEFAULT_FAILURE;
    // Error Msg From SsoManager OR Server any one will be displayed
    private String mErrorMsg = DEFAULT_ERROR_MSG;
    /**
     * Gson fills these three from the JSON keys of the same names. There are no setters, so each
     * stays null unless the response carried the key. Nothing in this class turns code into
     * mServerErrorCode.
     */
    private String message;
    private String code;
    private String status;
    /**
     * The JSON object under "data" is read into this field. setUser can replace it afterwards.
     */
    @SerializedName(value = "data")
    private User user;

    public String getCode() {
        return code;
    }

    /**
     * Resolves the display text in three passes that share the "null" marker: server code, then
     * the TrueCaller-style manager codes, then the other manager codes with a default. The first
     * pass that picks a text stops the later ones.
     */
    public String getErrorMsg() {
        // "null" marks that no message has been picked yet
        String errorMsg = "null";
        // The server code always wins when it has a case. For example, server code 424 returns
        // "Invalid OTP entered" whatever the manager code holds.
        switch (mServerErrorCode) {
            case INVALID_EMAIL:
                errorMsg = "Please enter a valid email id";
                break;

            case INVALID_MOBILE:
                errorMsg = "Please enter a valid mobile number";
                break;

            case WRONG_OTP_PASSWORD:
                errorMsg = "Incorrect password/otp entered. Try again!";
                break;

            case UNREGISTERED_EMAIL:
                errorMsg = "This email is unregistered";
                break;

            case UNREGISTERED_MOBILE:
                errorMsg = "This mobile is unregistered";
                break;

            case BLOCKED_MOBILE:
                errorMsg = "Please enter valid mobile number";
                break;

            case UNVERIFIED_MOBILE:
                errorMsg = "This mobile is unverified";
                break;

            case UNVERIFIED_EMAIL:
                errorMsg = "Email id is unverified, try with mobile number";
                break;

            case ALREADY_VERIFIED:
                errorMsg = "Already verified!";
                break;

            case UNAUTHORIZED_ACCESS:
                errorMsg = "You are not authorized to do the operation";
                break;

            case ALREADY_REGISTERED_USER:
                errorMsg = "This user already exists";
                break;

            case ALREADY_REGISTERED_EMAIL:
                errorMsg = "This email is already registered";
                break;

            case ALREADY_REGISTERED_MOBILE:
                errorMsg = "This mobile is already registered";
                break;

            case PROXY_OR_DEFUNC_EMAIL:
                errorMsg = "This email is not functioning";
                break;

            case INVALID_USERID:
                errorMsg = "Invalid User";
                break;

            case PASSWORD_MISMATCH:
                errorMsg = "Password didn't match";
                break;
            case INVALID_NAME:
                errorMsg = "Invalid name entered";
                break;
            case INVALID_GENDER:
                errorMsg = "Please select gender";
                break;
            case INVALID_DOB:
                errorMsg = "Invalid Date of Birth";
                break;

            case EXPIRED_OTP:
                errorMsg = "OTP has expired. Try again!";
                break;

            case INVALID_REQUEST:
                errorMsg = "Invalid request. Try again";
                break;

            case INVALID_OTP:
                errorMsg = "Invalid OTP entered";
                break;

            case WRONG_OTP:
                errorMsg = "Incorrect OTP entered. Try again!";
                break;

            case INVALID_PASSWORD:
                errorMsg = "Invalid password encountered";
                break;

            case WRONG_PASSWORD:
                errorMsg = "You have entered wrong password";
                break;

            case PASSWORD_MATCHES_LAST_THREE:
                errorMsg = "Your password matches last three. Try again!";
                break;

            case LIMIT_EXCEEDED:
                errorMsg = "You have exceeded the maximum attempts";
                break;
            case NO_INTERNET_CONNECTION:
                errorMsg = "No Internet, please check to your network connection.";
                break;

            case INVALID_IDENTIFIER:
                errorMsg = "Please enter a valid entry";
                break;
            case IMAGE_NOT_FOUND:
                errorMsg = "No image found";
                break;
            case EMPTY_IMAGE:
                errorMsg = "Invalid image";
                break;
            case ERROR_IMPORTING_IMAGE:
                errorMsg = "Error in downloading image";
                break;
            case IMAGE_UPLOAD_UNSUCCESSFUL:
                errorMsg = "Image Upload failed. Try again!";
                break;
            case FIRST_NAME_BLANK:
                errorMsg = "First Name is blank";
                break;
            case ADD_EMAIL_MAX_LIMIT_EXCEEDED:
                errorMsg = "You have exceeded maximum limits to add email";
                break;
            case SDK_NOT_INITIALIZED:
                errorMsg = "TIL SDK Not Initialized";
                break;
        }
        // Runs only if the server switch matched nothing. A manager code outside these three cases
        // leaves the marker for the next pass.
        if (errorMsg.equalsIgnoreCase("null")) {
            switch (mSsoManagerErrorCode) {
                case SSO_TRUECALLER_FAILURE:
                    errorMsg = "TrueCaller Failure while SSO";
                    break;
                case SSO_TRUECALLER_NOT_LOGGED_IN_FAILURE:
                    errorMsg = "Please check if logged in TrueCaller App & Try Again!";
                    break;
                case SSO_TRUECALLER_LOGIN_SKIPPED:
                    errorMsg = "";
                    break;
            }
        }

        // Final pass. Example: server code -4000 with manager code -4024 misses both earlier
        // switches and ends here with "OTP sending failed".
        if (errorMsg.equalsIgnoreCase("null")) {
            switch (mSsoManagerErrorCode) {
                case SSO_FB_FAILURE:
                    errorMsg = "Facebook Failure while SSO";
                    break;

                case SSO_GOOGLE_PLUS_FAILURE:
                    errorMsg = "Google Failure while SSO";
                    break;

                case SSO_TWITTER_FAILURE:
                    errorMsg = "Twitter Failure";
                    break;

                case SSO_SDK_INIT_FAILURE:
                    errorMsg = "SDK Init Failure";
                    break;

                // A manager code that was never set lands here. The result is then
                // DEFAULT_ERROR_MSG even if setErrorMsg stored other text, because the stored
                // message is read only in the default branch.
                case DEFAULT_FAILURE:
                    errorMsg = DEFAULT_ERROR_MSG;
                    break;

                case FB_FAILURE:
                    errorMsg = "Facebook Failure";
                    break;

                case GOOGLE_PLUS_FAILURE:
                    errorMsg = "Google Failure while SSO";
                    break;

                case TWITTER_FAILURE:
                    errorMsg = "Twitter Failure";
                    break;

                case INTERNET_CONNECTION_FAILURE:
                    errorMsg = "No Internet, please check to your network connection.";
                    break;

                case SSO_INDIATIMES_FAILURE:
                    errorMsg = "Indiatims Failure";
                    break;

                case SSO_INDIATIMES_NEW_USER:
                    errorMsg = "User doesn't Exist";
                    break;

                case SSO_INDIATIMES_DEFUNCT_USER:
                    errorMsg = "User account is not functioning";
                    break;

                case SSO_INDIATIMES_UNVERIFIED_USER:
                    errorMsg = "User account is not verified";
                    break;

                case SSO_VARIFICATION_MAIL_SENDING_FAILED:
                    errorMsg = "Verification mail sending failed";
                    break;

                case SSO_SIGN_UP_INDIATIMES_FAILURE:
                    errorMsg = "Sign up failed!";
                    break;

                case SSO_SIGN_UP_INDIATIMES_MOBILE_ONLY_FAILURE:
                    errorMsg = "Sign up with mobile failed!";
                    break;

                case SSO_LOGIN_WITH_GLOBAL_SESSION_FAILURE:
                    errorMsg = "Login with global account failed";
                    break;

                case SSO_INDIATIMES_LOGIN_MOBILE_FAILURE:
                    errorMsg = "Login with mobile failed";
                    break;

                case SSO_INDIATIMES_LOGIN_EMAIL_FAILURE:
                    errorMsg = "Login with email failed";
                    break;

                // Three different OTP operations share one text, so the message alone does not
                // tell which one failed. getSSOManagerErrorCode does.
                case SSO_RESEND_SIGN_UP_OTP_FAILURE:
                case SSO_GET_FORGOT_PASSWORD_OTP_FAILURE:
                case SSO_GET_LOGIN_OTP_FAILURE:
                    errorMsg = "OTP sending failed";
                    break;

                case SSO_VERIFY_SIGN_UP_OTP_FAILURE:
                case SSO_VERIFY_FORGOT_PASSWORD_OTP_FAILURE:
                case SSO_VERIFY_ADD_UPDATE_MOBILE_OTP_FAILURE:
                    errorMsg = "OTP verification failed";
                    break;

                case SSO_CHANGE_PASSWORD_FAILURE:
                    errorMsg = "Password couldn't be changed";
                    break;

                case SSO_UPDATE_USER_DETAIL_FAILURE:
                    errorMsg = "Details couldn't be updated";
                    break;

                case SSO_UPDATE_PROFILE_PIC_FAILURE:
                    errorMsg = "Picture couldn't be changed";
                    break;

                case SSO_ADD_UPDATE_MOBILE_FAILURE:
                    errorMsg = "Mobile couldn't be updated";
                    break;

                case SSO_ADD_UPDATE_EMAIL_FAILURE:
                    errorMsg = "Email id couldn't be updated";
                    break;

                case SSO_GET_USER_DATA_FAILURE:
                    errorMsg = "Failed to fetch user details";
                    break;

                // Any other manager code, for example -4034, shows the stored message.
                // TextUtils.isEmpty handles null before equalsIgnoreCase runs, so a null message
                // cannot throw. A stored "NULL" in any letter case is treated as blank as well.
                default:
                    if (TextUtils.isEmpty(mErrorMsg) || mErrorMsg.equalsIgnoreCase("null")) {
                        errorMsg = DEFAULT_ERROR_MSG;
                    } else {
                        errorMsg = mErrorMsg;
                    }
                    break;
            }
        }

        // Never null and never the "null" marker: if the first two passes pick nothing, the third
        // always assigns, at least through its default. Only the login-skipped code gives an empty
        // string.
        return errorMsg;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns -4000 (DEFAULT_FAILURE) until setSSOManagerErrorCode is called.
     */
    public int getSSOManagerErrorCode() {
        return mSsoManagerErrorCode;
    }

    /**
     * Also -4000 until set. That value has no case in the server switch, so leaving it unset means
     * the manager code decides.
     */
    public int getServerErrorCode() {
        return mServerErrorCode;
    }

    public String getStatus() {
        return status;
    }

    /**
     * @return the user
     */
    public User getUser() {
        return user;
    }

    /**
     * The stored text appears in getErrorMsg only when the server code has no case and the manager
     * code reaches the default branch. toString always shows it.
     */
    public void setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    /**
     * Accepts any int. A value with no case just moves getErrorMsg on to its default branch.
     */
    public void setSSOManagerErrorCode(int errorCode) {
        mSsoManagerErrorCode = errorCode;
    }

    /**
     * The value is looked up only in the first switch of getErrorMsg. Negative SSO codes placed
     * here match nothing and fall through to the manager code.
     */
    public void setServerErrorCode(int code) {
        mServerErrorCode = code;
    }

    /**
     * @param user the user to set
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Prints the raw codes and the stored message, not the text getErrorMsg would pick. For a
     * mapped code the two can differ.
     */
    @Override
    public String toString() {
        return ("SSO Failure Response(serverCode:" + mServerErrorCode + " SsoManagerErrorCode:" + mSsoManagerErrorCode + " ErrorMsg:" + mErrorMsg);
    }
}
