/*
 * Shared keys for the citizen-reporter flow. The fragment tags name which screen a launch opens
 * and are passed under KEY_LAUNCH_FRAG_TYPE, while the other KEY_ strings are further value keys.
 */
package com.sybezo.reader.app.features.citizenreporter;

public interface CRConstants {

    String LOG_TAG = "CITIZEN_REPORTER";

    String FRAG_TAG_WELCOME     = "FRAG_TAG_WELCOME";
    String FRAG_TAG_OTP         = "FRAG_TAG_OTP";
    String FRAG_TAG_USERDATA    = "FRAG_TAG_USERDATA";
    String FRAG_TAG_CR          = "FRAG_TAG_CR";

    String KEY_SMS_PERMISSION = "KEY_SMS_PERMISSION";
    String KEY_REQUEST_TYPE = "KEY_REQUEST_TYPE";
    String KEY_LAUNCH_FRAG_TYPE = "KEY_LAUNCH_FRAG_TYPE";
    String KEY_USER_FIRST_NAME = "KEY_USER_FIRST_NAME";
    String KEY_USER_LAST_NAME = "KEY_USER_LAST_NAME";
    String KEY_USER_EMAIL = "KEY_USER_EMAIL";
    String KEY_USER_MOBILE = "KEY_USER_MOBILE";

    String MOBILE_NUMBER_ABANDON = "MOBILE_NUMBER_ABANDON";

    int ADD_UPDATE_MOBILE = 1001;
}
