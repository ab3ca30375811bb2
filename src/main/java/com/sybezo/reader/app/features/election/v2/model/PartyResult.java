/*
 * Per-party tally parsed by Gson: total votes, current and previous vote share and won seats, and
 * leading seats. gain and retain carry no @SerializedName; they start at 0 and are filled through
 * setGain and setRetain. Setters for name, voteShare and wonSeats let results also be built in
 * code.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.io.Serializable;

public class PartyResult extends BusinessObject implements Serializable {

    @SerializedName("nm")
    private String name;

    /**
     * The getter for this field is getTotalVote, singular, unlike AllianceResult.getTotalVotes.
     */
    @SerializedName("tv")
    private int totalVote;

    @SerializedName("vs")
    private float voteShare;

    @SerializedName("pvs")
    private float previousVoteShare;

    @SerializedName("ws")
    private int wonSeats;

    @SerializedName("pws")
    private int previousWonSeats;

    @SerializedName("ls")
    private int leadingSeats;


    /**
     * Both fields default to 0, which looks the same as a real count of zero.
     */
    private int gain;
    private int retain;


    public int getGain() {
        return gain;
    }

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

    public int getRetain() {
        return retain;
    }

    public int getTotalVote() {
        return totalVote;
    }

    public float getVoteShare() {
        return voteShare;
    }

    public int getWonSeats() {
        return wonSeats;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRetain(int retain) {
        this.retain = retain;
    }

    public void setVoteShare(float voteShare) {
        this.voteShare = voteShare;
    }

    public void setWonSeats(int wonSeats) {
        this.wonSeats = wonSeats;
    }

}
