/*
 * Holds or releases a screen-dim wake lock on request, acknowledging each request first. Every
 * broadcast carries an "isScreenOn" flag and a Message whose replyTo Messenger gets the flag back
 * as the reply's obj. True acquires the shared lock, creating it on first use; false releases it
 * if held.
 */
package com.sybezo.reader.app.features.notification.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;

public class KeepScreenOnNotificationReceiver extends BroadcastReceiver {

    /**
     * Held in a static field, so a later receiver instance can find and release it.
     */
    private static PowerManager.WakeLock wl;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("KeepScreenOnReceiver", "onReceive: ");
        boolean isScreenOn = intent.getBooleanExtra("isScreenOn", false);
        Message message = intent.getParcelableExtra("msg");
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The reply goes out before the lock changes, so it echoes the requested state rather than
        // the outcome.
        Message reply = Message.obtain();
        reply.obj = isScreenOn;
        try {
            message.replyTo.send(reply);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (isScreenOn) {
            if (wl == null) {
                wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "TOIApp:WakeScreen");
                // Not reference counted, so several true broadcasts in a row need only one false
                // to release the lock.
                wl.setReferenceCounted(false);
            }
            Log.d("KeepScreenOnReceiver", "onReceive: lock acquire");

            // No timeout is given, so the lock stays held until a false broadcast arrives.
            wl.acquire();

        } else {
            // A false with no earlier true, or after a release, changes nothing.
            if (wl != null && wl.isHeld()) {
                Log.d("KeepScreenOnReceiver", "onReceive: lock released");

                wl.release();
            }
        }
    }


}
