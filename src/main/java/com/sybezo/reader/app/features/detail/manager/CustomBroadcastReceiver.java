/*
 * Base type for in-process receivers; each carries the task id it was created with so the
 * broadcast manager can remove all of that task's receivers together.
 */
package com.sybezo.reader.app.features.detail.manager;

import android.content.Context;

public abstract class CustomBroadcastReceiver {
    int activityTaskId;


    public CustomBroadcastReceiver(int id) {
        activityTaskId = id;

    }

    public abstract void onReceive(Context context, String broadcastName);


}
