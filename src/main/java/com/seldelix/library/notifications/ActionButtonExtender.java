/*
 * Adds action buttons to a notification builder from a push message's actions. extend walks at
 * most the first three actions. Each SHARE action becomes a button with a share icon and a label
 * from Credentials. Tapping the button sends a broadcast PendingIntent carrying the share URL, the
 * message and the notification id. NONE actions only log, and other types add nothing.
 */
package com.seldelix.library.notifications;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.seldelix.library.R;
import com.seldelix.library.notifications.actions.PushIntents;
import com.seldelix.library.notifications.entities.PushShareData;

import app.api.contracts.Credentials;
import com.seldelix.logging.GrxLogger;
import app.rx.push.PushAction;
import com.seldelix.entity.notifications.GrxPushMessage;

import kotlin.collections.CollectionsKt;

public final class ActionButtonExtender {

  private final Context context;
  private final Credentials resourceGateway;

  public ActionButtonExtender(Context context, Credentials resourceGateway) {
    this.context = context;
    this.resourceGateway = resourceGateway;
  }

  private final void dispatchAction(NotificationCompat.Builder builder, PushAction pushAction,
      GrxPushMessage grxPushMessage) {
    // Only SHARE changes the builder; NONE just logs, and any other type falls through doing
    // nothing.
    switch (pushAction.getType()) {
      case SHARE:
        addShareButton(builder, createShareData(pushAction, grxPushMessage));
        break;
      case NONE:
        GrxLogger.d("Acme", "Push action button type None");
    }
  }

  /**
   * The button label is whatever resourceGateway.getShareText() returns.
   */
  private final void addShareButton(NotificationCompat.Builder builder, PushShareData pushShareData) {
    builder.addAction(new NotificationCompat.Action.Builder(R.drawable.grx_push_button_share,
        resourceGateway.getShareText(), createSharePendingIntent(pushShareData)).build());
  }

  /**
   * The request code is the notification id, so each shown notification keeps its own share data;
   * with FLAG_UPDATE_CURRENT, intents that match apart from extras would otherwise share one
   * PendingIntent, and the latest extras would replace earlier ones.
   */
  private final PendingIntent createSharePendingIntent(PushShareData pushShareData) {
    return PendingIntent.getBroadcast(context, pushShareData.getNotificationId(),
        PushIntents.createShareIntent(context, pushShareData), PendingIntent.FLAG_UPDATE_CURRENT);
  }

  private final PushShareData createShareData(PushAction pushAction,
      GrxPushMessage grxPushMessage) {
    // A missing share URL or message is replaced by an empty string, so PushShareData never
    // receives null for either; the notification id comes from the message, not the action.
    return new PushShareData(pushAction.getShareUrl() != null ? pushAction.getShareUrl() : "",
        pushAction.getShareMessage() != null ? pushAction.getShareMessage() : "",
        grxPushMessage.getNotificationIdInt());
  }

  public final void extend(NotificationCompat.Builder builder,
      GrxPushMessage grxPushMessage) {
    if(!grxPushMessage.getActions().isEmpty()) {
      // take(…, 3) returns the whole list when it has three or fewer entries; with five actions
      // only the first three are dispatched, matching the three action buttons Android shows.
      for(PushAction pushAction : CollectionsKt.take(grxPushMessage.getActions(), 3)) {
        dispatchAction(builder, pushAction, grxPushMessage);
      }
    } else {
      GrxLogger.d("Acme", "Push action buttons empty ");
    }
  }
}
