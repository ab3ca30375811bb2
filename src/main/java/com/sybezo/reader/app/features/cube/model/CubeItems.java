/*
 * Gson model for one entry of the feed's item list. On top of the inherited news item fields, it
 * carries match data (two teams and two players) and election data (a seat total and per-party
 * rows). getTotalDeclaredSeats turns the per-party rows into one count by adding up each row's
 * parsed seat number.
 */
package com.sybezo.reader.app.features.cube.model;

import com.google.gson.annotations.SerializedName;
import com.sybezo.reader.model.NewsItems;

import java.util.List;

public class CubeItems extends NewsItems.NewsItem {


    @SerializedName("extra_label")
    private String extraLabel;

    @SerializedName("header")
    private String header;

    @SerializedName("isLive")
    private String isLive;

    @SerializedName("playera")
    private Player playerA;

    @SerializedName("playerb")
    private Player playerB;

    /**
     * Filled from either the status key or the result key, whichever the JSON carries.
     */
    @SerializedName(value = "status", alternate = {"result"})
    private String status;

    @SerializedName("teama")
    private Team teamA;

    @SerializedName("teamb")
    private Team teamB;

    /**
     * Kept as raw text and not parsed here, unlike the per-party seat counts.
     */
    @SerializedName("ttl_seats")
    private String ttlSeats;

    /**
     * Null when the key is absent; getTotalDeclaredSeats treats that as zero.
     */
    @SerializedName("rslt")
    private List<ElectionCubeResult> rslt = null;

    @SerializedName("small_placeholder_img")
    private String smallAdPlaceholderId;

    public String getExtraLabel() {
        return extraLabel;
    }

    public String getHeader() {
        return header;
    }

    public String getIsLive() {
        return isLive;
    }

    public Player getPlayerA() {
        return playerA;
    }

    public Player getPlayerB() {
        return playerB;
    }

    public List<ElectionCubeResult> getRslt() {
        return rslt;
    }

    public String getSmallAdPlaceholderId() {
        return smallAdPlaceholderId;
    }

    public String getStatus() {
        return status;
    }

    public Team getTeamA() {
        return teamA;
    }

    public Team getTeamB() {
        return teamB;
    }

    /**
     * Adds up each row's getNoOfSeatWon, so rows with ws of 12, 7 and abc give 12 + 7 + 0 = 19. A
     * null or empty list gives 0; a null row inside the list would throw.
     */
    public int getTotalDeclaredSeats() {
        if (rslt == null) {
            return 0;
        }
        int count = 0;
        for (ElectionCubeResult electionCubeResult : rslt) {
            count = count + electionCubeResult.getNoOfSeatWon();
        }
        return count;
    }

    public String getTtlSeats() {
        return ttlSeats;
    }

    public void setExtraLabel(String extraLabel) {
        this.extraLabel = extraLabel;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setPlayerA(Player playerA) {
        this.playerA = playerA;
    }

    public void setPlayerB(Player playerB) {
        this.playerB = playerB;
    }

    public void setRslt(List<ElectionCubeResult> rslt) {
        this.rslt = rslt;
    }

    public void setSmallAdPlaceholderId(String smallAdPlaceholderId) {
        this.smallAdPlaceholderId = smallAdPlaceholderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeamA(Team teamA) {
        this.teamA = teamA;
    }

    public void setTeamB(Team teamB) {
        this.teamB = teamB;
    }

    public void setTtlSeats(String ttlSeats) {
        this.ttlSeats = ttlSeats;
    }

    /**
     * Prints only rslt, header and status.
     */
    @Override
    public String toString() {
        return "CubeItems{" +
                ", rslt=" + rslt +
                ", header='" + header + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
