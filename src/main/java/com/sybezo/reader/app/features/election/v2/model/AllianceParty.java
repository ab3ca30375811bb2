/*
 * Pairs a party string with an alliance name and a special flag, all filled by Gson from the pr,
 * al and spl keys.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.io.Serializable;

public class AllianceParty extends BusinessObject implements Serializable {

    @SerializedName("pr")
    private String party;

    @SerializedName("al")
    private String allianceName;

    /**
     * A missing spl key leaves the flag false.
     */
    @SerializedName("spl")
    private boolean isSpecial;

    public String getAllianceName() {
        return allianceName;
    }

    public String getParty() {
        return party;
    }

    public boolean isSpecial() {
        return isSpecial;
    }
}
