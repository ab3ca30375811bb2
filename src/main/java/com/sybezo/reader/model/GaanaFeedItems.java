/*
 * Maps a JSON object whose nodes array holds entries with one android string each, read through
 * getAndroidScheme; the list is null when nodes is absent.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class GaanaFeedItems extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @SerializedName("nodes")
    private ArrayList<GaanaNodes> arrListItem;

    public ArrayList<GaanaNodes> getArrListItem() {
        return this.arrListItem;
    }

    public class GaanaNodes extends BusinessObject {

        private static final long serialVersionUID = 1L;

        @SerializedName("android")
        private String androidScheme;


        public String getAndroidScheme() {
            return androidScheme;
        }
    }
}
