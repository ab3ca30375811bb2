/*
 * Carries one alliance's tally as parsed by Gson: total votes, won and leading seats, and vote
 * share, with the previous share and seat counts kept beside the current ones. Only name,
 * totalVotes, voteShare and wonSeats have setters, so the previous figures and leadingSeats are
 * set by parsing alone.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.io.Serializable;

public class AllianceResult extends BusinessObject implements Serializable {

    @SerializedName("nm")
    private String name;

    /**
     * This is parsed as an int. A JSON number outside int range makes Gson fail the whole parse,
     * and a missing key leaves 0.
     */
    @SerializedName("tv")
    private int totalVotes;

    @SerializedName("ws")
    private int wonSeats;

    @SerializedName("vs")
    private float voteShare;

    @SerializedName("pvs")
    private float previousVoteShare;

    @SerializedName("ls")
    private int leadingSeats;

    @SerializedName("pws")
    private int previousWonSeats;


    public int getLeadingSeats() {
        return leadingSeats;
    }

    public String getName() {
        return name;
    }

    public float getPreviousVoteShare() {
        return previousVoteShare;
    }

    public int getPreviousWonSeats() {
        return previousWonSeats;
    }

    public int getTotalVotes() {
        return totalVotes;
    }

    public float getVoteShare() {
        return voteShare;
    }

    public int getWonSeats() {
        return wonSeats;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalVotes(int totalVotes) {
        this.totalVotes = totalVotes;
    }

    public void setVoteShare(float voteShare) {
        this.voteShare = voteShare;
    }

    public void setWonSeats(int wonSeats) {
        this.wonSeats = wonSeats;
    }
}
