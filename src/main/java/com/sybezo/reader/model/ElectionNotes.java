/*
 * Read-only Gson model with two string fields, filled only by deserialization.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

/**
 * The "notes" block of an election widget feed: a title and its description, shown under the
 * results table.
 */
public class ElectionNotes extends BusinessObject {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
