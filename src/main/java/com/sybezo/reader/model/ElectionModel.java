/*
 * Holds election results mapped from JSON through Gson's SerializedName keys: a list of states,
 * each with totals, display flags and two optional breakdowns, one by party and one by alliance. A
 * screen can ask a StateItem which breakdown to show first with isAllianceSelectedByDefault, then
 * fetch it with getSelectedCollection, which falls back to the other list when the requested one
 * is null. Each StateSubItem orders itself by numeric rank and derives a seat change from leadwin
 * and previousWonSeats, reading unparseable text as zero.
 */
package com.sybezo.reader.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ElectionModel extends BaseElectionModel {
    private static final long serialVersionUID = 1L;

    @SerializedName("states")
    private ArrayList<StateItem> stateItemArrayList;

    public ArrayList<StateItem> getStateItemArrayList() {
        return stateItemArrayList;
    }

    public class StateItem extends ListItem {

        private static final long serialVersionUID = 1L;
        @SerializedName("name")
        private String name;
        /**
         * Seat totals stay as raw text; nothing in StateItem parses them, so callers must handle
         * null or non-numeric values themselves.
         */
        @SerializedName("ts")
        private String totalSeats;
        @SerializedName("cta")
        private ArrayList<HeaderItem> footerCTA;
        @SerializedName("key")
        private String key;
        @SerializedName("ws")
        private String wins;
        @SerializedName("ls")
        private String leads;
        /**
         * Either breakdown may be null or empty; isValid needs at least one of the two to hold
         * entries.
         */
        @SerializedName("party")
        private ArrayList<StateSubItem> stateSubItemArrayListParties;
        @SerializedName("alliance")
        private ArrayList<StateSubItem> stateSubItemArrayListAlliances;
        @SerializedName("cap")
        private String caption;
        @SerializedName("text")
        private String text;
        @SerializedName("targetText")
        private String targetText;
        @SerializedName("prevYear")
        private String previousYear;
        @SerializedName("currYear")
        private String currentYear;
        @SerializedName("showChange")
        private boolean showChange;
        @SerializedName("showTable")
        private boolean showTable;
        @SerializedName("channel_id")
        private String channelId;
        @SerializedName("showTargetLine")
        private boolean showTargetLine;

        public String getCaption() {
            return caption;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getCurrentYear() {
            return currentYear;
        }

        public ArrayList<HeaderItem> getFooterCTA() {
            return footerCTA;
        }

        public String getKey() {
            return key;
        }

        public String getLeads() {
            return leads;
        }

        public String getName() {
            return name;
        }

        public String getPreviousYear() {
            return previousYear;
        }

        /** Returns the requested collection, falling back to the other one when it is missing. */
        public ArrayList<StateSubItem> getSelectedCollection(boolean isAllianceSelected) {

            // The fallback applies only to null: an empty but present list is returned as is, and
            // when both lists are null the result is null.
            if (isAllianceSelected) {
                if (stateSubItemArrayListAlliances != null) return stateSubItemArrayListAlliances;
                else return stateSubItemArrayListParties;

            } else {
                if (stateSubItemArrayListParties != null) return stateSubItemArrayListParties;
                else return stateSubItemArrayListAlliances;
            }


        }

        public ArrayList<StateSubItem> getStateAlliances() {
            return stateSubItemArrayListAlliances;
        }

        public ArrayList<StateSubItem> getStateParties() {
            return stateSubItemArrayListParties;
        }

        public String getTargetText() {
            return targetText;
        }

        public String getText() {
            return text;
        }

        public String getTotalSeats() {
            return totalSeats;
        }

        public String getWins() {
            return wins;
        }

        public boolean isAllianceSelectedByDefault() {
            // CollectionUtils.isEmpty treats null and empty alike, so with alliances [] and
            // parties [A, B] this gives false and the party breakdown becomes the default.
            if (CollectionUtils.isEmpty(stateSubItemArrayListAlliances)) {
                return false;
            }
            return true;
        }

        public boolean isShowChange() {
            return showChange;
        }

        public boolean isShowTable() {
            return showTable;
        }

        public boolean isShowTargetLine() {
            return showTargetLine;
        }

        public boolean isValid() {
            // Valid when either breakdown has at least one entry; both null, both empty, or one
            // null and one empty all return false.
            if (CollectionUtils.isEmpty(stateSubItemArrayListAlliances)
                    && CollectionUtils.isEmpty(stateSubItemArrayListParties)) {
                return false;
            }
            return true;
        }

        public class StateSubItem extends BusinessObject implements Comparable {

            private static final long serialVersionUID = 1L;
            @SerializedName("name")
            private String name;
            @SerializedName("lw")
            private String leadwin;
            @SerializedName("pws")
            private String previousWonSeats;
            @SerializedName("rank")
            private String rank;
            /**
             * Unlike its siblings this field has no key annotation; whenever it holds text,
             * getChange returns that text instead of computing a difference.
             */
            private String change;
            @SerializedName("cc")
            private String colorCode;

            /**
             * Returns 0 for null, empty or non-numeric input, e.g. "12a" gives 0, so arithmetic on
             * missing counts never throws.
             */
            private int parseInt(String str) {
                int intVal = 0;
                try {
                    intVal = Integer.parseInt(str);
                } catch (Exception e) {
                }
                return intVal;
            }

            @Override
            public int compareTo(Object another) {

                StateSubItem stateSubItem = (StateSubItem) another;
                // The argument must be a StateSubItem or the cast throws; a missing rank on either
                // side makes the pair compare equal.
                if (TextUtils.isEmpty(this.getRank()) || TextUtils.isEmpty(stateSubItem.getRank())) {
                    return 0;
                }
                try {
                    // Ranks compare as numbers, not text, so "2" sorts before "10"; a non-numeric
                    // rank lands in the catch and compares equal.
                    return Integer.valueOf(Integer.parseInt(this.getRank()))
                            .compareTo(Integer.parseInt(stateSubItem.getRank()));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }

            public String getChange() {
                if(!TextUtils.isEmpty(change)){
                    return change;
                }
                // With no stored change, the value is leadwin minus previousWonSeats, each read as
                // zero when unparseable: leadwin "12" and pws "9" give 3.
                int val =  parseInt(leadwin)-getPreviousWonSeats();
                // Non-negative results get a plus sign, so 3 becomes "+3" and 0 becomes "+0",
                // while -3 keeps the minus sign from Integer.toString.
                return (val>=0)? "+" + val :Integer.toString(val);
            }

            public String getColorCode() {
                return colorCode;
            }

            public String getLeadwin() {
                return leadwin;
            }

            public String getName() {
                return name;
            }

            public int getPartyColorCode() {
                try {
                    // A null or malformed colorCode makes parseColor throw; the catch turns that
                    // into opaque white instead of failing the row.
                    return Color.parseColor(colorCode);
                } catch (Exception e) {
                    return Color.parseColor("#ffffff");
                }
            }

            public int getPreviousWonSeats() {
                int integerRank;
                try {
                    // Same zero fallback as parseInt, so a null or malformed pws string counts as
                    // no previous seats.
                    integerRank = Integer.parseInt(previousWonSeats);
                } catch (Exception e) {
                    integerRank = 0;
                }
                return integerRank;
            }

            public String getRank() {
                return rank;
            }
        }
    }
}
