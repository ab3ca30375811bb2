/*
 * Holds constants for feed networking: a date-format pattern, the name of the Date response
 * header, a debug-log flag, and placeholder keys that each carry a value that can be set at
 * runtime.
 */
package com.library.constants;

import android.text.TextUtils;

/*
 * Interface to maintain the constants used by feed networking
 */
public interface FeedConstants {

    String TOI_SERVER_TIME_STAMP_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz";
    String RESP_HEADER_DATE = "Date";

    enum FEED_REPLACEMENT_PARAMS {
        GEO_COUNTRY("<geocountry>"),
        GEO_STATE("<geostate>"),
        GEO_CITY("<geocity>");

        private final String mKey;
        private String mValue;

        FEED_REPLACEMENT_PARAMS(String key) {
            this.mKey = key;
        }

        public String getKey() {
            return mKey;
        }

        public String getValue() {
            if (!TextUtils.isEmpty(mValue))
                return mValue;
            return "";
        }

        /**
         * Null or empty input is ignored, so an earlier value is kept; getValue returns "" rather
         * than null until then. Each enum constant is a single shared instance, so a value set
         * here is seen everywhere.
         */
        public void setValue(String val) {
            if (!TextUtils.isEmpty(val))
                this.mValue = val;
        }
    }

    Boolean DBG_LEVEL = false;  //Constant to show logs
}
