package com.sybezo.reader.app.features.ads.dfp.adshelper;

import java.util.concurrent.TimeUnit;

public interface AdConstants {

    enum AdStates {
        INITIALIZED,
        LOADING,
        PREFETCH_SUCCESS,
        SUCCESS,
        FAILURE,
        OFFLINE,
        DPF_FALLBACK_AD_SUCCESS,
        PRODUCT_FALLBACK_SUCCESS,
        CANCELLED,
        DESTROYED
    }

    /**
     * Despite the name, this holds milliseconds: one hour is 3,600,000.
     */
    long DFP_AD_CACHE_TIME_IN_HRS = TimeUnit.HOURS.toMillis(1);

    /**
     * Unlike the constant above, this one is in minutes: one day is 1440.
     */
    long DFP_AD_CONFIG_URL_CACHE_TIME_MINS = TimeUnit.DAYS.toMinutes(1);

    String SREC_LIST = "SrecList";
    String MREC_LIST = "MrecList";

    /*
        Priority order of the requests -
        -- User requests For the views in front USER_REQUEST_FRONT
        -- User requests .Eg -Detail/SL on its way to display -USER_REQUEST
        -- Requests related to sections adjacent to the section being visited PREFETCH_TOP_ADS
        -- Regular/Fallback Section Feed Prefetch PREFETCH_FALLBACK_ADS
     */
    enum REQUEST_TYPE {
        /**
         * Priorities match PRIORITY_MAX down to PRIORITY_LOW below; a higher number is served
         * first in AdRequest.compareTo.
         */
        USER_REQUEST_FRONT(4,true),
        USER_REQUEST(3,true),
        PREFETCH_TOP_ADS(2),
        PREFETCH_FALLBACK_ADS(1);

        private final int mPriority;
        private final boolean isUserRequest;

        REQUEST_TYPE(int priority, boolean isUserRequest) {
            this.mPriority = priority;
            this.isUserRequest = isUserRequest;
        }

        /**
         * Prefetch types use this constructor, so they are never user requests.
         */
        REQUEST_TYPE(int priority) {
            this.mPriority = priority;
            this.isUserRequest = false;
        }

        public int getPriority() {
            return this.mPriority;
        }

        public boolean isUserRequest() {
            return this.isUserRequest;
        }

    }

    int PRIORITY_MAX = 4;
    int PRIORITY_HIGH = 3;

    int PRIORITY_MID = 2;
    int PRIORITY_LOW = 1;

    int FAIL_AD_FREE_USER = -101;
    int FAIL_EMPTY_AD_UNIT_ID = -100;

    int FAIL_AD_PARTNERS_EXHAUSTED = -102;
    int FAIL_AD_PARTNER_NOT_IN_EU = -103;
    /**
     * Positive, unlike the other FAIL_ codes, so a sign check cannot tell it apart from a success.
     */
    int FAIL_AD_PARTNER_TYPE_NOT_COMPATIBLE = 105;

    String SUCCESS ="SUCCESS";
    String FAILURE = "Failure :";
    String LOADING = "LOADING...";

    String ADVERTISEMENT = "ADVERTISEMENT";

    int DFP_AD_DISABLED_USING_SWITCH = -3;

}
