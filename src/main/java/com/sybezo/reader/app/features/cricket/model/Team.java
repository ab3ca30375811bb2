/*
 * Holds one side of a match. It has flat score, over and wicket fields, a current bowler and
 * batter list, and an innings list whose Inning entries repeat those same fields per innings. Gson
 * fills every field from the key given in its SerializedName annotation, and a missing key leaves
 * the field null.
 */
package com.sybezo.reader.app.features.cricket.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class Team extends BusinessObject {


    /**
     * The JSON key is "batsman" while the field is named batsmans, so renaming the field is
     * harmless but changing the annotation breaks parsing.
     */
    @SerializedName("batsman")
    private ArrayList<Batsman> batsmans = null;
    @SerializedName("bowler")
    private Bowler bowler;
    @SerializedName("imageid")
    private String imageid;
    /**
     * Null when absent. Each Inning here carries its own batters and bowler, separate from the
     * team-level ones above.
     */
    @SerializedName("innings")
    private ArrayList<Inning> innings = null;

    @SerializedName("isplaying")
    private String isplaying;
    @SerializedName("name")
    private String name;
    @SerializedName("over")
    private String over;
    @SerializedName("score")
    private String score;
    @SerializedName("wicket")
    private String wicket;

    /**
     * The accessor name follows the JSON key, not the field name.
     */
    public ArrayList<Batsman> getBatsman() {
        return batsmans;
    }


    public Bowler getBowler() {
        return bowler;
    }

    public String getImageid() {
        return imageid;
    }

    public ArrayList<Inning> getInnings() {
        return innings;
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


    public void setBatsman(ArrayList<Batsman> batsmans) {
        this.batsmans = batsmans;
    }

    public void setBowler(Bowler bowler) {
        this.bowler = bowler;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public void setInnings(ArrayList<Inning> innings) {
        this.innings = innings;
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
