/*
 * Builds the explicit intents that route notification events to the library's receivers. The
 * opened, closed and delivered intents target GrxPushActionsReceiver with the message under the
 * "message" extra, and their action strings are the ones PushActionHandler.handleAction matches.
 * The share intent targets GrxPushButtonActionReceiver instead and carries PushShareData under
 * "data", which is the action and key ShareActionHelper reads back.
 */
package com.seldelix.library.notifications.actions;

import android.content.Context;
import android.content.Intent;

import com.seldelix.library.notifications.GrxPushActionsReceiver;
import com.seldelix.library.notifications.GrxPushButtonActionReceiver;
import com.seldelix.library.notifications.entities.PushShareData;

import com.seldelix.entity.notifications.GrxPushMessage;

/**
 * Has all the intents required for the push notification
 */


public class PushIntents {
    /**
     * Naming the receiver class makes the intent explicit, so it reaches only that receiver.
     */
    public static Intent createOpenedIntent(Context context, GrxPushMessage pushMessage){
        Intent intent = new Intent(context,GrxPushActionsReceiver.class);
        intent.setAction("com.seldelix.library.NOTIFICATION_OPENED");
        intent.putExtra("message",pushMessage);
        return intent;
    }

    public static Intent createClosedIntent(Context context, GrxPushMessage pushMessage){
        Intent intent = new Intent(context,GrxPushActionsReceiver.class);
        intent.setAction("com.seldelix.library.NOTIFICATION_CLOSED");
        intent.putExtra("message",pushMessage);
        return intent;
    }

    public static Intent createDeliveredIntent(Context context, GrxPushMessage pushMessage){
        Intent intent = new Intent(context,GrxPushActionsReceiver.class);
        intent.setAction("com.seldelix.library.NOTIFICATION_DELIVERED");
        intent.putExtra("message",pushMessage);
        return intent;
    }

    /**
     * The action and the "data" key must stay in step with ShareHandler.handleIntent, or the share
     * press does nothing.
     */
    public static Intent createShareIntent(Context context, PushShareData shareData){
        Intent shareIntent = new Intent(context,GrxPushButtonActionReceiver.class);
        shareIntent.setAction("com.seldelix.library.NOTIFICATION_ACTION_SHARE");
        shareIntent.putExtra("data",shareData);
        return shareIntent;
    }
}
