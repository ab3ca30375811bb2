/*
 * Holds a list of key facts parsed from the data key. Each KeyFactModel has a name, value, year,
 * source and source URL, all read-only strings.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class KeyFactsModelList extends BusinessObject {

    /**
     * This is null when data is missing from the JSON.
     */
    @SerializedName("data")
    private ArrayList<KeyFactModel> keyFactModels;

    public ArrayList<KeyFactModel> getKeyFactModels() {
        return keyFactModels;
    }


    /**
     * Because the class is static and nested, Gson can build entries without an outer instance.
     */
    public static class KeyFactModel extends BusinessObject {
        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private String value;

        /**
         * The year is kept as text rather than parsed to a number.
         */
        @SerializedName("year")
        private String year;

        @SerializedName("source")
        private String source;

        @SerializedName("sourceURL")
        private String sourceURL;

        public String getName() {
            return name;
        }

        public String getSource() {
            return source;
        }

        public String getSourceURL() {
            return sourceURL;
        }

        public String getValue() {
            return value;
        }

        public String getYear() {
            return year;
        }
    }
}
