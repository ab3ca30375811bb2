/*
 * Holds one state's name, seat total and party results, and sums the seats declared so far.
 */
package com.sybezo.reader.model.elections;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.io.Serializable;
import java.util.List;

public class ElectionWidgetStateResult extends BusinessObject implements Serializable {

    @SerializedName("nm")
    private String name;

    @SerializedName("ttl_seats")
    private int totalSeats;

    public String getName() {
        return name;
    }

    @Expose
    @SerializedName("rslt")
    private List<ElectionPartyWidgetResult> results = null;

    public List<ElectionPartyWidgetResult> getResults() {
        return results;
    }

    /**
     * Computes the same sum as ElectionWidgetResults: won seats across all parties, or 0 when
     * "rslt" is absent. The result can be compared with getTotalSeats.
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

    public int getTotalSeats() {
        return totalSeats;
    }
}
