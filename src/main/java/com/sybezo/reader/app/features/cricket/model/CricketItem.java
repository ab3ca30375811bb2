/*
 * Holds a cricket feed response. The response is a list of match entries plus a few strings for
 * scorecard notifications and help text. Gson builds it from JSON: each match becomes an
 * SclistItem carrying status flags, venue, tournament and two Team objects, which in turn hold
 * innings, batters and a bowler. A match's colour comes from its own override when one was set,
 * and otherwise from the caption colour that the NewsItem parent reads. Everything else is a plain
 * field with a getter.
 */
package com.sybezo.reader.app.features.cricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class CricketItem extends BusinessObject {
    /**
     * Stays null when the response has no "sclist" key, so callers must check for null before
     * iterating.
     */
    @Expose
    @SerializedName("sclist")
    private ArrayList<SclistItem> sclist = null;

    @Expose
    @SerializedName("dpt")
    private String dpt;

    @Expose
    @SerializedName("nst")
    private String nst;

    /**
     * These three fields have no setters, so only deserialization or reflection can fill them.
     */
    @SerializedName("scorecard_notification_main")
    private String scorecardNotificationMain;

    @SerializedName("scorecard_notification_subtext")
    private String scorecardNotificationSub;

    @SerializedName("scorecard_help_text")
    private String scorecardHelpText;

    public String getScorecardNotificationMain() {
        return scorecardNotificationMain;
    }

    public String getScorecardNotificationSub() {
        return scorecardNotificationSub;
    }

    public String getScorecardHelpText() {
        return scorecardHelpText;
    }

    public String getDpt() {
        return dpt;
    }

    public String getNst() {
        return nst;
    }

    /**
     * Returns the field itself rather than a copy, so any change a caller makes to the list shows
     * in this item.
     */
    public ArrayList<SclistItem> getSclist() {
        return sclist;
    }



    public void setDpt(String dpt) {
        this.dpt = dpt;
    }

    public void setNst(String nst) {
        this.nst = nst;
    }

    public void setSclist(ArrayList<SclistItem> sclist) {
        this.sclist = sclist;
    }


    /**
     * A non-static inner class for one match entry, built on NewsItem so it carries that parent's
     * fields, including the caption colour.
     */
    public class SclistItem extends NewsItems.NewsItem {
        // "cc" is read by NewsItem (captionColor); a second field of that name makes Gson refuse the class
        private transient String colourCode;
        @SerializedName("gameid")
        private String gameid;
        @SerializedName("islive")
        private String islive;
        @SerializedName("isupcomming")
        private String isupcomming;
        @SerializedName("iscompleted")
        private String iscompleted;
        @SerializedName("result")
        private String result;
        @SerializedName("isdefault")
        private String isdefault;
        @SerializedName("matchtext")
        private String matchtext;

        /**
         * A primitive, so it reads false when the key is absent, unlike the String flags, which
         * read null.
         */
        @SerializedName("isPinnedNotification")
        private boolean isPinnedNotification;


        @SerializedName("place")
        private String place;

        @SerializedName("teama")
        private Team teama;

        @SerializedName("teamb")
        private Team teamb;


        @SerializedName("tournament")
        private String tournament;

        public String getIscompleted() {
            return iscompleted;
        }

        public String getIsUpcomming() {
            return isupcomming;
        }

        /**
         * Falls back to the caption colour. If setColourCode was never called, or was called with
         * null, the parent's captionColor value is returned instead.
         */
        public String getColourCode() {
            return colourCode != null ? colourCode : getCaptionColor();
        }

        public String getGameid() {
            return gameid;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public String getIslive() {
            return islive;
        }

        public String getResult() {
            return result;
        }

        public String getMatchtext() {
            return matchtext;
        }

        public String getPlace() {
            return place;
        }

        /**
         * Each team carries its own score fields and innings list, and either one may be null if
         * the entry lacks that key.
         */
        public Team getTeama() {
            return teama;
        }

        public Team getTeamb() {
            return teamb;
        }

        public String getTournament() {
            return tournament;
        }

        public boolean isPinnedNotification() {
            return isPinnedNotification;
        }

        /**
         * Passing null removes the override, and getColourCode goes back to the caption colour.
         */
        public void setColourCode(String colourCode) {
            this.colourCode = colourCode;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public void setIslive(String islive) {
            this.islive = islive;
        }

        public void setMatchtext(String matchtext) {
            this.matchtext = matchtext;
        }

        public void setPinnedNotification(boolean pinnedNotification) {
            isPinnedNotification = pinnedNotification;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setTeama(Team teama) {
            this.teama = teama;
        }

        public void setTeamb(Team teamb) {
            this.teamb = teamb;
        }

        public void setTournament(String tournament) {
            this.tournament = tournament;
        }


    }
}
