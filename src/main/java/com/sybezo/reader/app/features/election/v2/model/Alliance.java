/*
 * Holds one alliance entry as Gson reads it, mapping the JSON keys nm, an and cc to the name,
 * alias and color code fields. No setters are declared, so the fields are filled by parsing.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.io.Serializable;

public class Alliance extends BusinessObject implements Serializable {


    @SerializedName("nm")
    private String allianceName;

    @SerializedName("an")
    private String aliasName;

    @SerializedName("cc")
    private String colorCode;


    public String getAliasName() {
        return aliasName;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public String getColorCode() {
        return colorCode;
    }
}
