/*
 * Turns a notification action broadcast into an SDK call that carries the push message taken from
 * the broadcast's extras.
 */
package com.seldelix.library.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.seldelix.entity.notifications.GrxPushMessage;
import com.seldelix.library.SeldeLix;
import com.seldelix.logging.GrxLogger;

/**
 * Receives the delivered, opened and closed broadcasts of SeldeLix notifications (PushIntents)
 * and hands them, with the push message they carry, to the SDK, which tracks them and tells the
 * application's listener.
 */
public class GrxPushActionsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // The message travels as a serializable extra under the key message; a missing extra or
        // one of another type is only logged, and the SDK hears nothing.
        Object message = intent.getSerializableExtra("message");
        if (message instanceof GrxPushMessage) {
            // The broadcast action is passed on unchanged and tells the SDK which event happened.
            SeldeLix.INSTANCE.handlePushAction(context, (GrxPushMessage) message, intent.getAction());
        } else {
            GrxLogger.d("SeldeLixPush", "Push action without a message: " + intent.getAction());
        }
    }
}
