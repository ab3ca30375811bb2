/*
 * Holds one innings of a team: its batters, the bowler, and the running score, over and wicket
 * values. Gson maps each field from the JSON key in its SerializedName annotation. Team holds a
 * list of these objects.
 */
package com.sybezo.reader.app.features.cricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class Inning extends BusinessObject {
    /**
     * Null when the innings JSON has no "batsman" key, and it may hold any number of entries,
     * including none.
     */
    @Expose
    @SerializedName("batsman")
    private ArrayList<Batsman> batsman = null;

    /**
     * A single Bowler object, not a list, so only one bowler's figures are kept per innings.
     */
    @Expose
    @SerializedName("bowler")
    private Bowler bowler;
    @Expose
    @SerializedName("imageid")
    private String imageid;
    /**
     * A text flag rather than a boolean, so callers compare the string value.
     */
    @Expose
    @SerializedName("isplaying")
    private String isplaying;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("over")
    private String over;
    @Expose
    @SerializedName("score")
    private String score;
    @Expose
    @SerializedName("wicket")
    private String wicket;

    /**
     * Returns the stored list itself, so a change made through this reference changes the innings.
     */
    public ArrayList<Batsman> getBatsman() {
        return batsman;
    }

    public Bowler getBowler() {
        return bowler;
    }

    public String getImageid() {
        return imageid;
    }

    public String getIsplaying() {
        return isplaying;
    }

    public String getName() {
        return name;
    }

    public String getOver() {
        return over;
    }

    public String getScore() {
        return score;
    }

    public String getWicket() {
        return wicket;
    }

    public void setBatsman(ArrayList<Batsman> batsman) {
        this.batsman = batsman;
    }

    public void setBowler(Bowler bowler) {
        this.bowler = bowler;
    }


    public void setIsplaying(String isplaying) {
        this.isplaying = isplaying;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

}
