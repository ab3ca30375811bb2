/*
 * Holds one batter's scorecard line. Gson fills it from the JSON keys given in each SerializedName
 * annotation, and the getters read the values back.
 */
package com.sybezo.reader.app.features.cricket.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class Batsman extends BusinessObject {



    /**
     * Every value is kept as text, just as the feed sends it, so counts must be parsed before any
     * arithmetic. A key missing from the JSON leaves its field null.
     */
    @SerializedName("ballfaced")
    private String ballfaced;
    @SerializedName("name")
    private String name;
    @SerializedName("run")
    private String run;
    @SerializedName("striker")
    private String striker;


    public String getBallfaced() {
        return ballfaced;
    }

    public String getName() {
        return name;
    }
    public String getRun() {
        return run;
    }

    public String getStriker() {
        return striker;
    }


    public void setBallfaced(String ballfaced) {
        this.ballfaced = ballfaced;
    }

    public void setName(String name) {
        this.name = name;
    }



    public void setRun(String run) {
        this.run = run;
    }

    public void setStriker(String striker) {
        this.striker = striker;
    }


}
