/*
 * Master record for one party, filled by Gson from nm, an, cc and lg into the name, alias, color
 * code and logo. No setters are declared, so instances are built by parsing.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.io.Serializable;

public class Party extends BusinessObject implements Serializable {

    @SerializedName("nm")
    private String partyName;

    @SerializedName("an")
    private String aliasName;

    @SerializedName("cc")
    private String colorCode;

    @SerializedName("lg")
    private String logo;

    public String getAliasName() {
        return aliasName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getLogo() {
        return logo;
    }

    public String getPartyName() {
        return partyName;
    }
}
