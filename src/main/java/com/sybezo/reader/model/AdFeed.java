/*
 * Wraps the "Splashscreen_Ad" JSON array as a list of ad entries, each exposing an ad address, a
 * device type and an update time.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class AdFeed extends BusinessObject {

    @SerializedName("Splashscreen_Ad")
    private ArrayList<AdFeedItem> arrListNewsItem;

    private static final long serialVersionUID = 1L;

    /**
     * Overrides the base list accessor so generic code calling getArrlistItem receives the parsed
     * ad entries, or null when the array was absent.
     */
    @Override
    public ArrayList<AdFeedItem> getArrlistItem() {
        return arrListNewsItem;
    }

    /**
     * Inner (non-static) class. Gson fills the four annotated fields, and setOrientation lets
     * callers overwrite the parsed orientation.
     */
    public class AdFeedItem extends BusinessObject {

        String zoneid = null;
        String Adid = null;
        String pHeight = null;
        String pWidth = null;
        String lheight = null;
        String lWidth = null;

        private static final long serialVersionUID = 1L;
        @SerializedName("orientation")

        private String orientation;
        @SerializedName("updateTime")

        private String updateTime;
        @SerializedName("adUrl")

        private String adUrl;
        @SerializedName("deviceType")

        private String deviceType;

        public String getAdUrl() {
            return adUrl;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

    }


}
