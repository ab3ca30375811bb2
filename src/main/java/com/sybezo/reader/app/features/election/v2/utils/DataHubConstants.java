/*
 * Shared constants for the election data hub: string keys for passing values between screens,
 * integer codes for view types and for where a screen was opened from, map colours, and
 * result-status codes. Nothing here holds state or runs logic.
 */
package com.sybezo.reader.app.features.election.v2.utils;

public class DataHubConstants {

    /**
     * Key strings equal their own constant names, so two keys stay distinct as long as their names
     * differ.
     */
    public static final String ELECTION_DATAHUB_REGION_ID = "ELECTION_DATAHUB_REGION_ID";
    public static final String ELECTION_DATAHUB_VIEW_TYPE = "ELECTION_DATAHUB_VIEW_TYPE";
    public static final String ELECTION_YEAR = "ELECTION_YEAR";
    public static final String ELECTION_FROM_KEY = "ELECTION_FROM_KEY";
    public static final int ELECTION_FROM_DATAHUB = 1;
    public static final int ELECTION_FROM_OTHERS = 2;
    public static final String ELECTION_LIST_ITEM_NAME_KEY = "ELECTION_LIST_ITEM_NAME_KEY";
    public static final String ELECTION_OPEN_FROM_SOURCE_KEY = "ELECTION_OPEN_FROM_SOURCE_KEY";
    public static final String ELECTION_PAGE_URL = "ELECTION_PAGE_URL";
    /**
     * The view-type codes 11 to 13 and the view codes 111 and 112 do not overlap, so either set
     * can be matched in one switch without ambiguity.
     */
    public static final int VIEW_TYPE_NATIONAL = 11;
    public static final int VIEW_TYPE_STATE = 12;
    public static final int VIEW_TYPE_CONSTITUENCY = 13;
    public static final int ALLIANCE_VIEW = 111;
    public static final int PARTY_VIEW = 112;
    /**
     * Colours are #RRGGBB strings, the form Color.parseColor accepts.
     */
    public static final String ELECTION_CONSTITUENCY_NO_RESULT_COLOR = "#EEEEEE";
    public static final String ELECTION_DISPUTED_REGION_COLOR = "#EFDDC8";
    public static final String ELECTION_DISPUTED = "DISPUTED";

    public static final int DATAHUB_INTRO_PAGE_NO = 4;
    public static final int MAX_ALLIANCE_PARTY_NO = 5;

    /**
     * Status codes run 0 to 4, one value per state.
     */
    public static class Status {
        public static int STATUS_NOT_DECLARE = 0;
        public static int STATUS_LEADING = 1;
        public static int STATUS_TRAIL = 2;
        public static int STATUS_WON = 3;
        public static int STATUS_LOST = 4;
    }
}
