/*
 * Wraps a JSON "data" array of day-by-collection entries, each holding its "Day" and "Collection"
 * values as strings.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class BoItems extends BusinessObject {

    @SerializedName("data")
    private ArrayList<BoItem> arrListItem;

    /**
     * This class is container class for BoItem class.
     */

    private static final long serialVersionUID = 1L;

    /**
     * Overrides the base list accessor so generic list code receives these entries, or null when
     * "data" was absent.
     */
    @Override
    public ArrayList<BoItem> getArrlistItem() {
        return arrListItem;
    }

    public class BoItem extends BusinessObject {

        private static final long serialVersionUID = 1L;
        @SerializedName("Collection")
        private String Collection;
        @SerializedName("Day")
        private String Day;

        public String getCollection() {
            return Collection;
        }

        public String getDay() {
            return Day;
        }
    }

}
