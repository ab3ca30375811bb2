/*
 * Measures named durations and reports them to Google Analytics as user timing hits.
 * startUserTiming records a start time in a map keyed by category, name and id. stopUserTiming
 * looks that entry up, computes the elapsed milliseconds, queues the hit on TaskManager's
 * background job and drops the entry. sendGoogleUserTimingsEvent skips the map and sends an
 * interval the caller already measured.
 */
package com.sybezo.reader.app.common.analytics.google.usertiming;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.library.asynctask.TaskManager;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.utils.NetworkUtil;

import java.util.HashMap;

public class GAUserTimingsManager {

    /**
     * Holds pending timings under the plain concatenation category + name + id with no separator,
     * so ("ab","c","1") and ("a","bc","1") share one entry.
     */
    private final HashMap<String, UserTiming> userTimingsMap;

    public GAUserTimingsManager() {
        userTimingsMap = new HashMap<>();
        GoogleAnalyticsManager.getInstance().getGaInstance(TOIApplication.getAppContext()).getLogger().setLogLevel(2);
    }

    private void setGoogleUserTimingsEvent(final UserTiming userTimings) {
        // The tracker is fetched on the caller's thread. The queued job uses that reference and
        // the captured UserTiming, which stays valid after stopUserTiming removes it from the map.
        final Tracker tracker = GoogleAnalyticsManager.getInstance().getGaTracker();
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                // Shares the class-level lock with sendGoogleUserTimingsEvent, so two queued sends
                // from this class never build and send hits at the same time.
                synchronized (GAUserTimingsManager.class) {
                    tracker.send(new HitBuilders.TimingBuilder()
                            .setCategory(userTimings.category)
                            .setValue(userTimings.interval)
                            .setVariable(userTimings.name)
                            .setLabel(userTimings.label)
                            .build());
                    Log.d("GA_USER_TIMING", "user_timing_sent :" + userTimings.toString());
                }
                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object o) {

            }
        });
    }

    public void clearUserTimings() {
        userTimingsMap.clear();
    }

    /**
     * Returns true only when an entry existed under the concatenated key. Both start and stop call
     * this to discard the entry.
     */
    public boolean removeUserTimings(String category, String name, String id) {
        UserTiming removed = userTimingsMap.remove(category + name + id);
        if (removed != null) {
            Log.d("GA_USER_TIMING", "user_timing_removed :" + removed.toString());
            return true;
        }
        Log.d("GA_USER_TIMING", "no user timings to remove");
        return false;
    }

    /**
     * Bypasses the map entirely; intervalMillis goes straight into the hit's value.
     */
    public void sendGoogleUserTimingsEvent(final String category, final long intervalMillis, final String name, final String label) {
        final Tracker tracker = GoogleAnalyticsManager.getInstance().getGaTracker();
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                synchronized (GAUserTimingsManager.class) {
                    tracker.send(new HitBuilders.TimingBuilder()
                            .setCategory(category)
                            .setValue(intervalMillis)
                            .setVariable(name)
                            .setLabel(label)
                            .build());
                    // The logged label is the current network class, not the label argument that
                    // went into the hit.
                    Log.d("GA_USER_TIMING", "user_timing_sent :" + "UserTiming" + "{" +
                            "category='" +category +
                            ", interval=" + intervalMillis +
                            ", name='" + name + '\'' +
                            ", label='" + NetworkUtil.getNetworkClass(TOIApplication.getAppContext()) +
                            "}");
                }
                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object o) {

            }
        });
    }

    /**
     * Restarting the same key discards the earlier start time, so only the latest start is
     * measured. The label starts as name until stopUserTiming supplies one.
     */
    public void startUserTiming(String category, String name, String id) {
        removeUserTimings(category, name, id);
        UserTiming userTiming = new UserTiming(category, name, name, id);
        userTiming.start();
        userTimingsMap.put(category + name + id, userTiming);
    }

    /**
     * An unknown key only logs, so stopping twice sends one hit. Entries in the map have always
     * been started, so stop() does not throw here. Example: started at 1000 ms and stopped at 1450
     * ms gives interval 450, sent as the hit value.
     */
    public void stopUserTiming(String category, String name,String label,String id) {
        UserTiming userTiming = userTimingsMap.get(category + name + id);
        if (userTiming != null) {
            userTiming.label = label;
            userTiming.stop();
            setGoogleUserTimingsEvent(userTiming);
            removeUserTimings(category, name, id);
        } else {
            Log.d("GA_USER_TIMING", "no user timings to stop");
        }
    }

    private static final class UserTiming {
        /**
         * -1 marks a timing not yet started or stopped; stop() rejects a startTime of -1.
         */
        long startTime = -1;
        long interval = -1;
        String category;
        String name;
        String label;
        String id;

        public UserTiming(String category, String name, String label,String id) {
            this.category = category;
            this.name = name;
            this.label = label;
            this.id = id;
        }

        void start() {
            startTime = System.currentTimeMillis();
            Log.d("GA_USER_TIMING", "user_timing_started : " + toString());
        }

        long stop() {
            if (startTime == -1)
                throw new IllegalStateException("can't stop as not started!");
            interval = System.currentTimeMillis() - startTime;
            Log.d("GA_USER_TIMING", "user_timing_stopped : " + toString());
            return interval;
        }

        @Override
        public String toString() {
            // The label shown is the current network class from NetworkUtil, not the label field.
            return "UserTiming{" +
                    "startTime=" + startTime +
                    ", interval=" + interval +
                    ", name='" + name + '\'' +
                    ", label='" + NetworkUtil.getNetworkClass(TOIApplication.getAppContext()) +
                    '\'' +
                    ", category='" + category + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }


}
