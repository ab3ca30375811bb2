/*
 * Top-level election payload parsed by Gson: the alliance and party master lists, the election
 * type string, and a list of YearData entries. dpt has no @SerializedName and is written through
 * setDpt. It is an int here, while ElectionItem reads its dpt key as a String, so moving a value
 * between them needs a conversion.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.io.Serializable;
import java.util.ArrayList;

public class DataHub extends BusinessObject implements Serializable {

    @SerializedName("al_master")
    private ArrayList<Alliance> allianceMasterList;

    @SerializedName("pr_master")
    private ArrayList<Party> partyMasterList;

    @SerializedName("etype")
    private String electionType;

    private int dpt;

    @SerializedName("yrdata")
    private ArrayList<YearData> yearData;

    public ArrayList<Alliance> getAllianceMasterList() {
        return allianceMasterList;
    }

    public int getDpt() {
        return dpt;
    }

    public String getElectionType() {
        return electionType;
    }

    public ArrayList<Party> getPartyMasterList() {
        return partyMasterList;
    }

    public ArrayList<YearData> getYearData() {
        return yearData;
    }

    public void setDpt(int dpt) {
        this.dpt = dpt;
    }

}
