/*
 * Keeps an in-process registry that links receivers to action names and delivers named broadcasts
 * to them. Two maps are kept in step: one maps each receiver to its actions, and the other maps
 * each action to its receivers. registerReceiver adds entries to both maps. unregisterReceiver
 * removes a receiver from both and drops any action that is left with no receivers.
 * removeBroadcasts unregisters every receiver whose task id matches. sendBroadcast calls onReceive
 * synchronously, on the caller's thread, for each receiver of the action. All four methods lock on
 * mReceivers, and the single instance is created lazily under a separate lock.
 */
package com.sybezo.reader.app.features.detail.manager;

import com.sybezo.reader.TOIApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CustomBrodcastManager {

    private static CustomBrodcastManager mInstance = null;

    private static final Object mLock = new Object();

    private static final String TAG = "CustomBrodcastManager";

    /**
     * Maps each receiver to the actions it registered for, in registration order. Registering the
     * same action twice stores it twice.
     */
    private final HashMap<CustomBroadcastReceiver, ArrayList<String>> mReceivers
            = new HashMap<CustomBroadcastReceiver, ArrayList<String>>();

    /**
     * Reverse index of mReceivers. A receiver appears once per registration, so registering it
     * twice for an action makes onReceive run twice for each send.
     */
    private final HashMap<String, ArrayList<CustomBroadcastReceiver>> mActions
            = new HashMap<String, ArrayList<CustomBroadcastReceiver>>();


    /**
     * The null check and the creation happen under mLock, so concurrent first calls still get one
     * shared instance.
     */
    public static CustomBrodcastManager getInstance() {
        synchronized (mLock) {
            if (mInstance == null)
                mInstance = new CustomBrodcastManager();
            return mInstance;
        }
    }

    private CustomBrodcastManager() {
    }

    public void registerReceiver(CustomBroadcastReceiver receiver,
                                 String... actions) {
        // Both maps are changed under this one lock, so other threads never see one map updated
        // without the other.
        synchronized (mReceivers) {
            ArrayList<String> entries = mReceivers.get(receiver);
            if (entries == null) {
                entries = new ArrayList<String>(1);
                mReceivers.put(receiver, entries);
            }
            // With no actions, the receiver still gets an empty entry in mReceivers, so
            // removeBroadcasts and unregisterReceiver will find it later.
            for (String action : actions) {
                entries.add(action);

                ArrayList<CustomBroadcastReceiver> receivers = mActions
                        .get(action);
                if (receivers == null) {
                    receivers = new ArrayList<CustomBroadcastReceiver>(1);
                    mActions.put(action, receivers);
                }
                receivers.add(receiver);
            }
        }
    }


    /**
     * This method will remove all registered broadcasts for a particular activity.
     *
     * @param taskId: It will be the unique taskid for the activity
     */
    public void removeBroadcasts(int taskId) {
        // Java monitors are reentrant, so unregisterReceiver can take this same lock again from
        // inside the loop.
        synchronized (mReceivers) {
            // iterate over a copy, unregisterReceiver removes entries from mReceivers
            Set<CustomBroadcastReceiver> receiverSet = new HashSet<CustomBroadcastReceiver>(mReceivers.keySet());
            for (CustomBroadcastReceiver receiver : receiverSet) {
                if (receiver.activityTaskId == taskId) {
                    unregisterReceiver(receiver);
                }
            }


        }
    }

    public boolean sendBroadcast(String action) {
        synchronized (mReceivers) {


            ArrayList<CustomBroadcastReceiver> entries = mActions.get(action);
            if (entries != null) {
                // iterate over a copy, a receiver may unregister itself from onReceive
                entries = new ArrayList<CustomBroadcastReceiver>(entries);
                for (int nn = 0; nn < entries.size(); nn++) {
                    // Callbacks run while the lock is held. A receiver can register or unregister
                    // from inside onReceive, but other threads block until every callback has
                    // returned.
                    entries.get(nn).onReceive(TOIApplication.getAppContext(), action);

                }
            }
        }
        // The result is false in every case, whether or not any receiver was called.
        return false;

    }

    public void unregisterReceiver(CustomBroadcastReceiver receiver) {
        synchronized (mReceivers) {
            // Removing the entry first also returns its action list. A null result means the
            // receiver was never registered, so the call does nothing.
            final ArrayList<String> filters = mReceivers.remove(receiver);
            if (filters == null) {
                return;
            }
            for (int i = 0; i < filters.size(); i++) {
                final String action = filters.get(i);
                final ArrayList<CustomBroadcastReceiver> receivers = mActions
                        .get(action);
                if (receivers != null) {
                    // After a removal, j-- makes the loop check the same index again, which now
                    // holds the next element. For example, [A, R, R, B] loses both R entries and
                    // keeps A and B.
                    for (int j = 0; j < receivers.size(); j++) {
                        if (receivers.get(j) == receiver) {
                            receivers.remove(j);
                            j--;
                        }
                    }
                    // Dropping empty lists means an action with no receivers has no key at all, so
                    // sendBroadcast finds null for it.
                    if (receivers.size() <= 0) {
                        mActions.remove(filters.get(i));
                    }
                }
            }
        }
    }


}
