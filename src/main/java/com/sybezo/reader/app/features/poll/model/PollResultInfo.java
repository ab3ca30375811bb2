/*
 * Gson model of poll results: a list of options, each holding its label and percentage as strings
 * from the feed, plus a winner flag that the app sets itself.
 */
package com.sybezo.reader.app.features.poll.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * The vote/result feed (SUBMIT_READ_VOTE_FEED): each option with its share of the votes in percent.
 */
public class PollResultInfo extends BusinessObject {
    private static final long serialVersionUID = 1L;
    @SerializedName("options")
    private ArrayList<PollResultOptions> options;

    public ArrayList<PollResultOptions> getOptions() {
        return options;
    }

    public static class PollResultOptions extends BusinessObject {
        private static final long serialVersionUID = 1L;
        @SerializedName("value")
        private String value;
        @SerializedName("perc")
        private String perc;
        /**
         * transient keeps the flag out of both Gson parsing and Java serialization, so it is false
         * after either one and must be set again by whatever marks the winning option.
         */
        private transient boolean winner;

        public String getValue() {
            return value;
        }

        public String getPerc() {
            return perc;
        }

        public boolean isWinner() {
            return winner;
        }

        public void setWinner(boolean winner) {
            this.winner = winner;
        }
    }
}
