/*
 * Collects offline tracking strings in four lists (offline clicks, trackers, impressions and
 * dEvents) and turns them into JSON text. The single-string add methods create each list on first
 * use and then append to it. For URL inputs they keep only the part after the first '?'.
 * addCmOTObj merges another instance's lists into this one. getOTJsonObject packs clicks,
 * impressions and trackers into one object, and getDEventsJsonArray emits dEvents as a separate
 * array. The clear methods reset these two groups independently by nulling the lists.
 */
package com.ixvevel.colombia.android.service;

import ads.tracking.StringUtil;

import com.ixvevel.colombia.android.internal.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmOfflineTrackers implements Serializable {

    public static final long serialVersionUID = 456879L;
    public List<String> offlineClicks;
    public List<String> trackers;
    public List<String> impressions;   //These are the 'nmeta'
    public List<String> dEvents;       //These are the 'dmeta'

    /**
     * Appends the other instance's lists onto this one's and skips any that are null on the source
     * side; each target list here has to exist already, since the private helpers call addAll on
     * it directly.
     */
    public void addCmOTObj(CmOfflineTrackers cmOfflineTrackers) {
        addOfflineClicks(cmOfflineTrackers.getOfflineClicks());
        addImpressions(cmOfflineTrackers.getImpressions());
        addDEvents(cmOfflineTrackers.getDEvents());
        addTrackers(cmOfflineTrackers.getTrackers());
    }


    private void addImpressions(List<String> impressions) {
        if (impressions != null) {
            this.impressions.addAll(impressions);
        }

    }

    private void addTrackers(List<String> trackers) {
        if (trackers != null) {
            this.trackers.addAll(trackers);
        }

    }

    private void addOfflineClicks(List<String> offlineClicks) {
        if (offlineClicks != null) {
            this.offlineClicks.addAll(offlineClicks);
        }
    }

    private void addDEvents(List<String> dEvents) {
        if (dEvents != null) {
            this.dEvents.addAll(dEvents);
        }
    }


    /*
     * Stores the query part of a tracker URL as an offline click
     */
    public void addOfflineClicks(String offlineClicks) {
        /* add the offline click tracker to the list */

        if (!StringUtil.isEmpty(offlineClicks)) {
            // Strings without the literal marker are dropped silently: nothing is logged and no
            // list is created.
            if (offlineClicks.contains("tracker.example")) {
                if (this.offlineClicks == null) {
                    this.offlineClicks = new ArrayList<String>();
                }
                if ((offlineClicks.indexOf('?')) != -1) {
                    String offCliTrack = offlineClicks.substring(offlineClicks.indexOf('?') + 1,
                            offlineClicks.length());
                    this.offlineClicks.add(offCliTrack);
                    Log.b("Col:aos:5.2.2", "offlineClicks added");
                } else {
                    Log.b("Col:aos:5.2.2", "offlineClicks doesn't have query parameters ('?')");
                }
            }
        }
    }

    /*
     * These are the 'dmeta' which are stored as dEvents
     */
    public void addOfflineDEvents(String dEvent) {
        // Empty input is logged and ignored, so the list stays null if nothing valid has been
        // added yet.
        if (StringUtil.isEmpty(dEvent)) {
            Log.b("Col:aos:5.2.2", "OfflineDEvents doesn't have 'dmeta' field");
        } else {
            if (dEvents == null) {
                dEvents = new ArrayList<String>();
            }
            this.dEvents.add(dEvent);
            Log.b("Col:aos:5.2.2", "OfflineDEvents added");
        }
    }

    /*
     * These are the 'nmeta' which are stored as impressions
     */
    public void addOfflineImpressions(String offlineImpression) {
        if (StringUtil.isEmpty(offlineImpression)) {
            Log.b("Col:aos:5.2.2", "OfflineImpressions doesn't have 'nmeta' field");
        } else {
            if (impressions == null) {
                impressions = new ArrayList<String>();
            }
            this.impressions.add(offlineImpression);
            Log.b("Col:aos:5.2.2", "OfflineImpressions added");
        }
    }

    /*
     * Stores the query part of a tracker URL as a tracker
     */
    public void addOfflineTrackers(String offlineTracker) {

        if (StringUtil.isEmpty(offlineTracker)) {
            return;
        }
        // Unlike addOfflineClicks, the list is created before the URL is checked, so a rejected
        // tracker still leaves a non-null empty list, and getOTJsonObject then returns an object
        // instead of null.
        if (trackers == null) {
            trackers = new ArrayList<String>();
        }
        // Both the '?' and the marker are required; the else branch logs the missing query even
        // when only the marker is absent.
        if ((offlineTracker.indexOf('?')) != -1 && offlineTracker.contains("tracker.example")) {
            String offTrack = offlineTracker.substring(offlineTracker.indexOf('?') + 1, offlineTracker.length());
            trackers.add(offTrack);
            Log.b("Col:aos:5.2.2", "OfflineTrackers added");
        } else {
            Log.b("Col:aos:5.2.2", "OfflineTrackers doesn't have query parameters ('?')");
        }
    }

    public void clearDEvents() {
        dEvents = null;
    }

    /**
     * dEvents is not touched here; clearDEvents resets it separately, matching the two separate
     * JSON outputs.
     */
    public void clearTrackers() {
        offlineClicks = null;
        trackers = null;
        impressions = null;
    }

    public List<String> getDEvents() {
        return this.dEvents;
    }

    public String getDEventsJsonArray() {

        if (this.dEvents != null) {
            JSONArray dArray = new JSONArray();
            try {
                // If this constructor throws, dArray keeps the empty array created above, so the
                // catch returns "[]" rather than null.
                dArray = new JSONArray(dEvents);
                return dArray.toString();

            } catch (Throwable e) {
                return dArray.toString();
            }
        }
        return null;

    }


    public List<String> getImpressions() {
        return impressions;
    }

    public String getOTJsonObject() {
        // Returns null only when all three lists are null; dEvents plays no part in this object.
        if ((this.offlineClicks != null || this.impressions != null) || this.trackers != null) {

            JSONObject tracks = new JSONObject();
            try {
                JSONArray oC = new JSONArray(offlineClicks);
                JSONArray oI = new JSONArray(impressions);
                JSONArray oT = new JSONArray(trackers);
                // Fixed keys: "1" holds offline clicks, "2" holds impressions and "3" holds
                // trackers.
                tracks.put("1", oC);
                tracks.put("2", oI);
                tracks.put("3", oT);

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return tracks.toString();

        } else {
            return null;
        }

    }

    public List<String> getOfflineClicks() {
        return offlineClicks;
    }


    public List<String> getTrackers() {
        return trackers;
    }
}
