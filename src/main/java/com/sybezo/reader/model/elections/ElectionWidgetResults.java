/*
 * Groups the party results and top-state results for an election widget. From the party results it
 * derives seat totals and a per-seat colour list.
 */
package com.sybezo.reader.model.elections;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ElectionWidgetResults extends BusinessObject implements Serializable {

    @Expose
    @SerializedName("rslt")
    private List<ElectionPartyWidgetResult> results = null;
    @Expose
    @SerializedName("topState_rslt")
    private List<ElectionWidgetStateResult> topStatesResults = null;

    /**
     * This list is not mapped from JSON. It is filled only by setWonSeatColorCodes, with one entry
     * per won seat.
     */
    private ArrayList<Integer> mArrayListWonSeatColorCodes = new ArrayList<>();

    public List<ElectionPartyWidgetResult> getResults() {
        return results;
    }

    public void setResults(List<ElectionPartyWidgetResult> results) {
        this.results = results;
    }

    public List<ElectionWidgetStateResult> getTopStatesResults() {
        return topStatesResults;
    }

    /**
     * Sums getWonSeats over all parties and returns 0 when "rslt" was absent. For parties with 3
     * and 5 seats it returns 8.
     */
    public int getTotalDeclaredSeats() {
        int totalDeclaredSeats = 0;
        if (results == null) {
            return totalDeclaredSeats;
        }
        for (ElectionPartyWidgetResult electionWidgetResult : results) {
            totalDeclaredSeats += electionWidgetResult.getWonSeats();
        }
        return totalDeclaredSeats;
    }

    /**
     * Appends one colour per won seat, in result order: 2 seats of colour A, then 1 of B, gives
     * [A, A, B]. The list is never cleared, so a second call duplicates every entry. A negative
     * seat count makes nCopies throw.
     */
    public void setWonSeatColorCodes() {
        if (results == null) {
            return;
        }
        for (ElectionPartyWidgetResult electionWidgetResult : results) {
            mArrayListWonSeatColorCodes.addAll(Collections.nCopies(electionWidgetResult.getWonSeats(), electionWidgetResult.getPartyColorCode()));
        }
    }

    /**
     * Returns the live list, which stays empty until setWonSeatColorCodes has run.
     */
    public ArrayList<Integer> getWonSeatColorCodes() {
        return mArrayListWonSeatColorCodes;
    }

}
