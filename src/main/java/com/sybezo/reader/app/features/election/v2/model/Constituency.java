/*
 * Models one constituency as parsed by Gson: its name, incumbent and leading names, vote total,
 * status, ecid, the candidate list, and the alliance and party result lists. The three lists can
 * be replaced through setters. stateAliasName carries no @SerializedName and is set through
 * setStateAliasName.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Constituency extends BusinessObject implements Serializable {

    @SerializedName("nm")
    private String constituencyName;

    @SerializedName("inpr")
    private String incumbentParty;

    @SerializedName("incn")
    private String incumbentContestantName;

    @SerializedName("tv")
    private int totalVotes;

    /**
     * The candidate, alliance result and party result lists are null, not empty, when their keys
     * are absent, so callers must check them before iterating.
     */
    @SerializedName("cnt")
    private ArrayList<Candidate> candidates;

    @SerializedName("status")
    private int status;

    @SerializedName("al_rslt")
    private ArrayList<AllianceResult> allianceResults;

    /**
     * This is bound to the same starpr_rslt key that State uses for its party results.
     */
    @SerializedName("starpr_rslt")
    private ArrayList<PartyResult> partyResults;

    @SerializedName("lwcn")
    private String leadingWonContestantName;

    @SerializedName("lwpr")
    private String leadingWonPartyName;

    @SerializedName("ecid")
    private int ecid;

    private String stateAliasName;

    /**
     * The getters return the stored list itself, so any change a caller makes shows up in this
     * object.
     */
    public ArrayList<AllianceResult> getAllianceResults() {
        return allianceResults;
    }

    public ArrayList<Candidate> getCandidates() {
        return candidates;
    }

    public String getConstituencyName() {
        return constituencyName;
    }

    public int getEcid() {
        return ecid;
    }

    public String getIncumbentContestantName() {
        return incumbentContestantName;
    }

    public String getIncumbentParty() {
        return incumbentParty;
    }

    public String getLeadingWonContestantName() {
        return leadingWonContestantName;
    }

    public String getLeadingWonPartyName() {
        return leadingWonPartyName;
    }

    public ArrayList<PartyResult> getPartyResults() {
        return partyResults;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalVotes() {
        return totalVotes;
    }

    public void setAllianceResults(ArrayList<AllianceResult> allianceResults) {
        this.allianceResults = allianceResults;
    }

    public void setCandidates(ArrayList<Candidate> candidates) {
        this.candidates = candidates;
    }

    public void setPartyResults(ArrayList<PartyResult> partyResults) {
        this.partyResults = partyResults;
    }

    public void setStateAliasName(String stateAliasName) {
        this.stateAliasName = stateAliasName;
    }

    public String getStateAliasName() {
        return stateAliasName;
    }
}
