/*
 * Wraps a Candidate list from the data key together with the wu value, which is exposed as
 * seeAllUrl. Both stay as parsed.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class StarCandidateList extends BusinessObject {

    @SerializedName("data")
    private ArrayList<Candidate> candidateArrayList;

    @SerializedName("wu")
    private String seeAllUrl;

    public ArrayList<Candidate> getCandidateArrayList() {
        return candidateArrayList;
    }

    public String getSeeAllUrl() {
        return seeAllUrl;
    }
}
