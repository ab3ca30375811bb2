/*
 * Gson model for one player in a match item, read through CubeItems.getPlayerA and getPlayerB.
 * Every field, including balls and runs, is kept as the raw JSON string, with no parsing or
 * checks.
 */
package com.sybezo.reader.app.features.cube.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class Player extends BusinessObject {
    /**
     * Each key maps one-to-one onto the field below it; a missing key leaves that field null.
     */
    @SerializedName("balls")
    private String balls;
    @SerializedName("imgID")
    private String imgID;
    @SerializedName("name")
    private String name;
    @SerializedName("runs")
    private String runs;
    @SerializedName("status")
    private String status;

    public String getBalls() {
        return balls;
    }

    public String getImgID() {
        return imgID;
    }

    public String getName() {
        return name;
    }

    public String getRuns() {
        return runs;
    }

    public String getStatus() {
        return status;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public void setImgID(String imgID) {
        this.imgID = imgID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
