/*
 * Holds one election year's results, as Gson fills it from JSON by the serialized keys: seat
 * total, year, per-state data, party and alliance results, the alliance-to-party mapping and the
 * list of election years. Getters return the stored lists themselves, so a caller that changes a
 * returned list changes this object.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.io.Serializable;
import java.util.ArrayList;

public class YearData extends BusinessObject implements Serializable {

    /**
     * Gson leaves an int field at 0 when its key is absent, so 0 here can mean missing data.
     */
    @SerializedName("ttl_seats")
    private int totalSeats;

    @SerializedName("yr")
    private int year;

    /**
     * Any list field stays null when its key is absent, so callers must check before iterating.
     */
    @SerializedName("states")
    private ArrayList<State> states;

    @SerializedName("starpr_rslt")
    private ArrayList<PartyResult> partyResult;

    @SerializedName("al_rslt")
    private ArrayList<AllianceResult> allAlliancesResult;

    @SerializedName("al_pr_mapping")
    private ArrayList<AllianceParty> alliancePartyMapping;

    @SerializedName("el_yrs")
    private ArrayList<Integer> electionYears;

    public ArrayList<AllianceResult> getAllAlliancesResult() {
        return allAlliancesResult;
    }

    public ArrayList<AllianceParty> getAlliancePartyMapping() {
        return alliancePartyMapping;
    }

    public ArrayList<Integer> getElectionYears() {
        return electionYears;
    }

    public ArrayList<PartyResult> getPartyResult() {
        return partyResult;
    }

    public ArrayList<State> getStates() {
        return states;
    }

    public int getTotalSeats() {
        return totalSeats;
    }

    public int getYear() {
        return year;
    }
}
