/*
 * Shared constants for the ad integration: numeric result codes, request lifecycle states, the
 * ways a received ad is classified, and request types that each carry a template string. It also
 * holds the default cache lifetime, default inline start counts and the keys for custom audience
 * targeting pairs.
 */
package com.sybezo.reader.app.features.ads.colombia.helper;

public class ColombiaAdConstants {

    public static final String COMMON_TAG = "_COLMB_";

    /*
     * Errors
     */

    public static final int DEFAULT_ERROR = 100;
    /**
     * Request-side failure codes are DEFAULT_ERROR plus 1 to 7, giving 101 to 107; changing
     * DEFAULT_ERROR shifts all of them and the response codes below.
     */
    public static final int OFFLINE_ERROR = DEFAULT_ERROR + 1;
    public static final int SDK_NOT_INITIALIZED = DEFAULT_ERROR + 2;
    public static final int EU_USER_DETECTED = DEFAULT_ERROR + 3;
    public static final int DISABLED_FROM_MASTER_FEED = DEFAULT_ERROR + 4;
    public static final int AD_FREE_USER_DETECTED = DEFAULT_ERROR + 5;
    public static final int INVALID_REQUEST_ERROR = DEFAULT_ERROR + 6;
    public static final int INVALID_TASK_ID = DEFAULT_ERROR + 7;

    /**
     * AD_ENABLED is a literal 200 and is not derived from DEFAULT_ERROR, so it does not move when
     * DEFAULT_ERROR changes.
     */
    public static final int AD_ENABLED = 200;

    /**
     * Response-side codes: empty is 100 + 200 = 300 and unsupported is 300 + 2 = 302; 301 is not
     * defined here.
     */
    public static final int EMPTY_AD_RESPONSE_ERROR = DEFAULT_ERROR + 200;
    public static final int UNSUPPORTED_AD_RESPONSE_ERROR = EMPTY_AD_RESPONSE_ERROR + 2;

    /**
     * Success is 100 + 300 = 400, above every error code in this class.
     */
    public static final int AD_RESPONSE_SUCCESS = DEFAULT_ERROR + 300;

    public static final int DEFAULT_START_COUNT_INLINE = 0;
    public static final int DEFAULT_START_COUNT_PHOTO_SHOW_INLINE = 2;

    /*
     * AD States
     */

    public enum AD_STATES {
        INITIALIZE,
        REQUESTED,
        SUCCESS,
        FAILURE,
        REQUEST_DROPPED;
    }

    /*
     * Ad response types
     */

    public static enum AD_RESPONSE_TYPE {
        MIXED_AD,
        PARALLAX_AD,
        GOOGLE_AD,
        FACEBOOK_AD,
        VIDEO_AD,
        IMAGE_BANNER,
        OTHER_BANNER,
        CAROUSEL_AD,
        LEADGEN_AD,
        UNSUPPORTED_AD;
    }

    /*
     * Ad request types
     */

    public enum AD_REQUEST_TYPE {
        DEFAULT_AD("default_ad"),
        BRIEF_LIST_AD("brieflistAd"),
        NEWS_LISTING_AD("newslistdAd"),
        LIST_MREC_AD("listctnmrec"),
        DAILY_BRIEF_AD("dbshowAd"),
        DETAIL_NATIVE_AD("ctnnativeshow"),
        DETAIL_RECOMMENDED_AD("ctnrecommended"),
        NEWS_DETAIL_MREC_AD("ctnmrec"),
        FOOTER_AD("ctnfooter"),
        FOOTER_AD_PHOTO_SHOW("ctnfooter"),
        HEADER_AD("ctnheader"),

        TARGETED_INLINE_ARTICLE_SHOW("articleshowfullscreen"),
        TARGETED_INLINE_PHOTO_SHOW("photosfullscreen"),
        TARGETED_INLINE_BRIEF_LIST("brieflistInline"),

        GLOBAL_INLINE_ARTICLE_SHOW("articleshowfullscreen"),
        GLOBAL_INLINE_PHOTO_SHOW("photosfullscreen"),
        GLOBAL_INLINE_BRIEF_LIST("brieffullscreen"),

        APP_EXIT_AD("ctn_exit_ad");

        private final String template;

        AD_REQUEST_TYPE(String template) {
            this.template = template;
        }

        public String getTemplate() {
            return template;
        }
    }

    /**
     * Cache time is measured in hours, so 24 is one day.
     */
    public static final long DEFAULT_AD_CACHE_TIME_HRS = 24L;

    /**
     * Keys for custom audience pairs; the helper's article request adds tmpl, sec, negativecontent
     * and prime_user_type.
     */
    public static final String KEY_AUDIENCE_APP_VERSION = "ver";
    public static final String KEY_AUDIENCE_AUTO_PLAY = "ap";

    public static final String KEY_AUDIENCE_PRIME_TYPE = "prime_user_type";

    public static final String KEY_AUDIENCE_SECTION = "sec"; // Mobile app section
    public static final String KEY_AUDIENCE_TEMPLATE = "tmpl"; // template detected
    public static final String KEY_AUDIENCE_NEGATIVE_CONTENT = "negativecontent"; // Negative Sentiments detected // values [true]
    public static final String KEY_AUDIENCE_OEM = "oem";

}
