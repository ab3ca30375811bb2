/*
 * Gson model for one party's row in an election item: a name, the seats won as text and a colour
 * string. getNoOfSeatWon returns the seat count as an int.
 */
package com.sybezo.reader.app.features.cube.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class ElectionCubeResult extends BusinessObject {

    @SerializedName("nm")
    private String partyName;

    @SerializedName("ws")
    private String seatWon;

    @SerializedName("cc")
    private String partyColor;

    /**
     * Integer.parseInt rejects null, blank, padded or decimal text, so 5 gives 5, while null, 5
     * with spaces around it, or 5.0 all give 0.
     */
    public int getNoOfSeatWon() {
        try {
            return Integer.parseInt(seatWon);
        } catch (Exception ignored) {
        }

        return 0;
    }

    public String getPartyColor() {
        return partyColor;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getSeatWon() {
        return seatWon;
    }

    public void setPartyColor(String partyColor) {
        this.partyColor = partyColor;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setSeatWon(String seatWon) {
        this.seatWon = seatWon;
    }

    @Override
    public String toString() {
        return "ElectionCubeResult{" +
                "partyName='" + partyName + '\'' +
                ", seatWon=" + seatWon +
                ", partyColor='" + partyColor + '\'' +
                '}';
    }
}
