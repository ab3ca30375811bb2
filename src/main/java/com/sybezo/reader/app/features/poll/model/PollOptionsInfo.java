/*
 * Gson model of a poll: on top of what ListItem carries, the poll id and the list of options, each
 * read from the JSON key named in its SerializedName.
 */
package com.sybezo.reader.app.features.poll.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.model.ListItem;

import java.util.ArrayList;

/**
 * The poll feed (FEED_POLL_URL): the question (hl), when it was updated (upd), the poll id and the
 * options to vote for.
 */
public class PollOptionsInfo extends ListItem {
    private static final long serialVersionUID = 1L;
    @SerializedName("pollid")
    private String pollid;
    /**
     * Gson leaves a field unset when its key is absent, so getOptions and getPollid can return
     * null for a feed without them.
     */
    @SerializedName("options")
    private ArrayList<PollOptions> options;

    public String getPollid() {
        return pollid;
    }

    public ArrayList<PollOptions> getOptions() {
        return options;
    }

    /**
     * Each option pairs the id under JSON key optid with its display text.
     */
    public static class PollOptions extends BusinessObject {
        private static final long serialVersionUID = 1L;
        @SerializedName("optid")
        private String optionId;
        @SerializedName("text")
        private String text;

        public String getOptionId() {
            return optionId;
        }

        public String getText() {
            return text;
        }
    }
}
