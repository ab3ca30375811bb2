/*
 * Sends ad impression analytics events at most once per session and can re-send them later.
 * markImpressionIfRequired keeps a set of Impression objects per session id and sends the GTM
 * event through AnalyticsManager only when the impression is new to that set, with impressions
 * equal when their three event strings match. triggerActiveImpressionsAndInvalidate re-sends a
 * session's active impressions and drops inactive ones. invalidateSession empties a session's set,
 * so each of its impressions is sent again the next time it is marked.
 */
package com.sybezo.reader.app.features.ads.dfp;

import android.util.Log;

import com.sybezo.reader.app.common.analytics.AnalyticsManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ImpressionManager {
    public static String TAG = "ImpressionManager";

    /**
     * Maps a session id to the impressions already sent in that session; invalidateSession empties
     * a set but keeps its key.
     */
    private HashMap<String, HashSet<Impression>> impressions = new HashMap<>();
    private static ImpressionManager instance;

    private ImpressionManager() {
    }

    public static synchronized ImpressionManager getInstance() {
        if (instance == null) {
            instance = new ImpressionManager();
        }
        return instance;
    }

    public void invalidateSession(String sessionId) {
        Log.i(TAG, "Invalidating impression session : " + sessionId);
        if (impressions.get(sessionId) != null)
            impressions.get(sessionId).clear();
    }

    public void markImpression(Impression impression) {
        Log.i(TAG, "marking impression for : " + impression);
        AnalyticsManager.getInstance().updateAnalyticGtmEvent(impression.impressionEventName, impression.impressionEventAction, impression.impressionEventLabel);
    }

    /**
     * A missing session first gets an empty set. When add returns false an equal impression is
     * already stored, so nothing is sent and activate is called on the passed object, not on the
     * stored one.
     */
    public void markImpressionIfRequired(String session, Impression impression) {
        HashSet<Impression> sess = impressions.get(session);
        if (sess == null) {
            sess = new HashSet<>();
            impressions.put(session, sess);
        }
        if (sess.add(impression)) {
            markImpression(impression);
        } else {
            impression.activate();
            Log.i(TAG, "Impression already in session skipping marking for : " + (System.identityHashCode(impression)) + impression);
        }
    }

    /**
     * Active impressions are sent again and stay in the set; inactive ones are removed through the
     * iterator, which avoids ConcurrentModificationException while looping. An unknown session
     * returns at once.
     */
    public void triggerActiveImpressionsAndInvalidate(String session) {
        if (impressions.get(session) == null)
            return;
        Log.i(TAG, "Logging active impressions for session : " + session);

        for (Iterator<Impression> iterator = impressions.get(session).iterator(); iterator.hasNext(); ) {
            Impression impression = iterator.next();
            if (impression.active) {
                markImpression(impression);
            } else {
                iterator.remove();
            }
        }
    }

    public static class Impression {

        /**
         * All three strings must be non-null, since equals and hashCode call methods on them.
         */
        String impressionEventName, impressionEventAction, impressionEventLabel;
        /**
         * Left out of equals and hashCode, so toggling it does not change an impression's place in
         * its HashSet; new impressions start active.
         */
        boolean active;

        public Impression(String impressionEventName, String impressionEventAction, String impressionEventLabel) {
            this.impressionEventName = impressionEventName;
            this.impressionEventAction = impressionEventAction;
            this.impressionEventLabel = impressionEventLabel;
            active = true;
        }

        public void activate() {
            Log.i(TAG, "Marking as activated for impression : " + this + System.identityHashCode(this));
            active = true;
        }

        public void deactivate() {
            Log.i(TAG, "Marking as deactivated for impression : " + this + System.identityHashCode(this));
            active = false;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || Impression.class != o.getClass()) return false;

            Impression that = (Impression) o;

            if (!impressionEventName.equals(that.impressionEventName)) return false;
            if (!impressionEventAction.equals(that.impressionEventAction)) return false;
            return impressionEventLabel.equals(that.impressionEventLabel);

        }

        @Override
        public int hashCode() {
            int result = impressionEventName.hashCode();
            result = 31 * result + impressionEventAction.hashCode();
            result = 31 * result + impressionEventLabel.hashCode();
            return result;
        }


        @Override
        public String toString() {
            return "Impression{" +
                    "impressionEventName='" + impressionEventName + '\'' +
                    ", impressionEventAction='" + impressionEventAction + '\'' +
                    ", impressionEventLabel='" + impressionEventLabel + '\'' +
                    ", active=" + active +
                    '}';
        }
    }
}
