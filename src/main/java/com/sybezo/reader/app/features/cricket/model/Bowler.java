/*
 * Holds the current bowler's figures for a scorecard, filled by Gson from the JSON keys named in
 * the SerializedName annotations.
 */
package com.sybezo.reader.app.features.cricket.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class Bowler extends BusinessObject {


    @SerializedName("name")
    private String name;
    /**
     * All four values are text, not numbers, so callers must parse them before use. Any key absent
     * from the JSON leaves its field null.
     */
    @SerializedName("over")
    private String over;
    @SerializedName("run")
    private String run;
    @SerializedName("wicket")
    private String wicket;

    public String getName() {
        return name;
    }

    public String getOver() {
        return over;
    }

    public String getRun() {
        return run;
    }

    public String getWicket() {
        return wicket;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }


}
