/*
 * Adds a party colour taken from JSON to the PartyResult fields.
 */
package com.sybezo.reader.model.elections;

import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sybezo.reader.app.features.election.v2.model.PartyResult;

import java.io.Serializable;

public class ElectionPartyWidgetResult extends PartyResult implements Serializable{

    @Expose
    @SerializedName("cc")
    private String partyColorCode;

    /**
     * Parses the stored string with Color.parseColor into an int colour. A null or unparsable
     * value such as "abc" throws, the exception is caught, and the fixed fallback colour is
     * returned instead.
     */
    public int getPartyColorCode() {
        try {
            return Color.parseColor(partyColorCode);
        } catch (Exception e) {
            return Color.parseColor("#a9a9a9");
        }
    }
}
