/*
 * Models exit poll data parsed from JSON: a list of states, each with captions, year labels, seat
 * counts, display flags, footer call-to-action headers and one or more poll sources. Each
 * ExitPollSource holds party and alliance results as ElectionModel.StateItem.StateSubItem lists,
 * and picks which list to return from a party-or-alliance choice. StateItem keeps that choice in
 * allianceSelected through its setter, while isAllianceSelectedByDefault reports whether alliance
 * results exist. The isValid checks on both levels report whether any results are present.
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ElectionExitPollModel extends BaseElectionModel{

    private static final long serialVersionUID = 1L;

    @SerializedName("states")
    private ArrayList<StateItem> stateItemArrayList;


    public ArrayList<StateItem> getStateItemArrayList() {
        return stateItemArrayList;
    }

    public class StateItem extends ListItem {

        private static final long serialVersionUID = 1L;
        @SerializedName("cap")
        private String caption;

        @SerializedName("text")
        private String text;

        @SerializedName("channel_id")
        private String channelId;

        @SerializedName("currYear")
        private String currentYear;

        @SerializedName("prevYear")
        private String previousYear;

        @SerializedName("key")
        private String key;

        @SerializedName("name")
        private String name;


        /**
         * Seat counts stay strings as sent, so callers must parse them.
         */
        @SerializedName("ws")
        private String wins;

        @SerializedName("ls")
        private String leads;

        @SerializedName("ts")
        private String totalSeats;

        @SerializedName("source")
        private ArrayList<ExitPollSource> exitPollSources;

        /**
         * These are primitive booleans, so a missing key leaves the flag false.
         */
        @SerializedName("showChange")
        private boolean showChange;

        @SerializedName("showTable")
        private boolean showTable;

        @SerializedName("showTargetLine")
        private boolean showTargetLine;

        @SerializedName("targetText")
        private String targetText;

        @SerializedName("cta")
        private ArrayList<HeaderItem> footerCTA;

        /**
         * Has no annotation; it holds the party-or-alliance choice, written with
         * setAllianceSelected and read with isAllianceSelected.
         */
        private boolean allianceSelected;

        public String getCaption() {
            return caption;
        }

        public String getText() {
            return text;
        }

        public String getCurrentYear() {
            return currentYear;
        }

        public String getPreviousYear() {
            return previousYear;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getWins() {
            return wins;
        }

        public String getLeads() {
            return leads;
        }

        public String getTotalSeats() {
            return totalSeats;
        }

        public boolean isShowTargetLine() {
            return showTargetLine;
        }

        public String getTargetText() {
            return targetText;
        }

        public boolean isShowTable() {
            return showTable;
        }

        public boolean isShowChange() {
            return showChange;
        }

        public ArrayList<ExitPollSource> getExitPollSources() {
            return exitPollSources;
        }

        public boolean isAllianceSelected() {
            return allianceSelected;
        }

        public void setAllianceSelected(boolean allianceSelected) {
            this.allianceSelected = allianceSelected;
        }

        public ArrayList<HeaderItem> getFooterCTA() {
            return footerCTA;
        }

        public class ExitPollSource extends BusinessObject{

            private static final long serialVersionUID = 1L;

            @SerializedName("src")
            private String sourceName;

            /**
             * Result rows reuse ElectionModel.StateItem.StateSubItem, so party and alliance rows
             * share one shape.
             */
            @SerializedName("party")
            private ArrayList<ElectionModel.StateItem.StateSubItem> stateSubItemArrayListParties;

            @SerializedName("alliance")
            private ArrayList<ElectionModel.StateItem.StateSubItem> stateSubItemArrayListAlliances;

            @SerializedName("allianceName")
            private String allianceName;

            @SerializedName("partyName")
            private String partyName;

            public ArrayList<ElectionModel.StateItem.StateSubItem> getStateParties() {
                return stateSubItemArrayListParties;
            }

            public ArrayList<ElectionModel.StateItem.StateSubItem> getStateAlliances() {
                return stateSubItemArrayListAlliances;
            }

            /**
             * Returns the four-letter text "null", not a null reference, when the source name is
             * null or empty, so the result is never null.
             */
            public String getSourceName() {
                if(TextUtils.isEmpty(sourceName)) {
                    return "null";
                }else {
                    return sourceName;
                }
            }

            public String getAllianceName() {
                return allianceName;
            }

            public String getPartyName() {
                return partyName;
            }

            /**
             * True when the alliance list has at least one entry; CollectionUtils.isEmpty treats
             * null as empty.
             */
            public boolean isAllianceSelectedByDefault() {
                return !CollectionUtils.isEmpty(stateSubItemArrayListAlliances);
            }

            /**
             * Picks the requested list and falls back to the other only when the requested one is
             * null, not when it is empty. For example, with alliances null and parties holding 3
             * entries, passing true returns the 3 parties. With alliances an empty list, passing
             * true returns that empty list. Returns null when both lists are null.
             */
            public ArrayList<ElectionModel.StateItem.StateSubItem> getSelectedCollection(boolean allianceSelected) {
                ArrayList<ElectionModel.StateItem.StateSubItem> stateSubItems = null;
                if (allianceSelected) {
                    stateSubItems = stateSubItemArrayListAlliances;
                    if (stateSubItems == null) {
                        stateSubItems = stateSubItemArrayListParties;
                    }
                } else {
                    stateSubItems = stateSubItemArrayListParties;
                    if (stateSubItems == null) {
                        stateSubItems = stateSubItemArrayListAlliances;
                    }
                }
                return stateSubItems;
            }

            /**
             * Valid when either list holds at least one entry; null and empty count the same.
             */
            public boolean isValid() {
                return !CollectionUtils.isEmpty(stateSubItemArrayListAlliances) || !CollectionUtils.isEmpty(stateSubItemArrayListParties);
            }
        }

        /**
         * A state is valid when at least one source's own isValid is true, and a null or empty
         * source list gives false. For two sources where only the second has parties, the loop
         * skips the first and returns true on the second.
         */
        public boolean isValid() {
            if(getExitPollSources() == null || getExitPollSources().isEmpty()) {
                return false;
            }
            for(ExitPollSource exitPollSource : getExitPollSources()) {
                if(exitPollSource.isValid()) {
                    return true;
                }
            }
            return false;
        }
    }
}
