/*
 * A Gson model read from a team object. Every field has only a getter, so values come only from
 * JSON parsing, and a missing key leaves its field null.
 */
package com.sybezo.reader.app.features.cube.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

/**
 * One side on a World Cup score cube card ("teama"/"teamb"). Scores stay the raw JSON strings.
 */
public class Team extends BusinessObject {
    @SerializedName("name")
    private String name;
    @SerializedName("score")
    private String score;
    /**
     * Either "wickets" or "wicket" fills this field, and likewise "overs" or "over" below. If both
     * keys are present, Gson keeps the last one it reads.
     */
    @SerializedName(value = "wickets", alternate = {"wicket"})
    private String wickets;
    @SerializedName(value = "overs", alternate = {"over"})
    private String overs;
    /**
     * "batting", "Yet to bat", ...
     */
    @SerializedName("status")
    private String status;

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getWickets() {
        return wickets;
    }

    public String getOvers() {
        return overs;
    }

    public String getStatus() {
        return status;
    }
}
