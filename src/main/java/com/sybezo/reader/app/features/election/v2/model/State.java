/*
 * Models one state as parsed by Gson: its names, election id, seat total, SEO name, its
 * constituencies, alliance and party results, and the election years on record. No setters are
 * declared, so every field here comes from the JSON.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.io.Serializable;
import java.util.ArrayList;

public class State extends BusinessObject implements Serializable {

    @SerializedName("nm")
    private String name;

    @SerializedName("an")
    private String aliasName;

    @SerializedName("eid")
    private int electionId;

    @SerializedName("ttl_seats")
    private int totalSeats;

    @SerializedName("seonm")
    private String seoName;

    /**
     * This list of Constituency objects is null if cns is absent.
     */
    @SerializedName("cns")
    private ArrayList<Constituency> constituency;

    @SerializedName("al_rslt")
    private ArrayList<AllianceResult> allianceResults;

    @SerializedName("starpr_rslt")
    private ArrayList<PartyResult> partyResults;

    /**
     * Years arrive as an ArrayList<Integer>, the same type YearDialog takes for its years list.
     */
    @SerializedName("el_yrs")
    private ArrayList<Integer> electionYears;

    public String getAliasName() {
        return aliasName;
    }

    public ArrayList<AllianceResult> getAllianceResults() {
        return allianceResults;
    }

    public ArrayList<Constituency> getConstituency() {
        return constituency;
    }

    public int getElectionId() {
        return electionId;
    }

    public ArrayList<Integer> getElectionYears() {
        return electionYears;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PartyResult> getPartyResults() {
        return partyResults;
    }

    public String getSeoName() {
        return seoName;
    }

    public int getTotalSeats() {
        return totalSeats;
    }

}
