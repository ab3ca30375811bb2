/*
 * Models an election response: a list of ElectionSubItem entries, a per-platform status block and
 * a type string. Each ElectionSubItem extends NewsItem with an action bar name, call-to-action
 * text and a destination URL. Callers read isAndroidEnabled and isTypeAd as simple flags derived
 * from those strings.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ElectionItemResponse extends BusinessObject {

    private static final long serialVersionUID = 1L;
    @SerializedName("items")
    private ArrayList<ElectionSubItem> itemsArrayList;

    @SerializedName("status")
    private StatusObjects statusValue;

    @SerializedName("type")
    private String type;


    public class ElectionSubItem extends NewsItems.NewsItem {

        private static final long serialVersionUID = 1L;

        @SerializedName("actionbarname")
        private String actionbarname;

        @SerializedName("calltoactiontext")
        private String calltoactiontext;

        /**
         * The key is the mixed-case "destinationURL", which Gson matches exactly.
         */
        @SerializedName("destinationURL")
        private String destinationURL;

        public String getActionbarname() {
            return actionbarname;
        }

        public String getCalltoactiontext() {
            return calltoactiontext;
        }

        public String getDestinationURL() {
            return destinationURL;
        }

        public void setCalltoactiontext(String calltoactiontext) {
            this.calltoactiontext = calltoactiontext;
        }

        public void setDestinationURL(String destinationURL) {
            this.destinationURL = destinationURL;
        }
    }


    public class StatusObjects extends BusinessObject {

        private static final long serialVersionUID = 1L;

        @SerializedName("iphone")
        private String iPhoneStatus;

        @SerializedName("android")
        private String androidStatus;

        /**
         * Matches "true" ignoring case, so "TRUE" or "True" give true, while null, "1" or "yes"
         * give false.
         */
        public boolean isAndroidEnabled() {
            return "true".equalsIgnoreCase(androidStatus);
        }
    }

    public StatusObjects getStatusObjects() {
        return statusValue;
    }

    public ArrayList<ElectionSubItem> getItemsArrayList() {
        return itemsArrayList;
    }

    /**
     * True only when type equals "ad" ignoring case, such as "AD"; a null or missing type gives
     * false.
     */
    public boolean isTypeAd() {
        return "ad".equalsIgnoreCase(type);
    }
}
