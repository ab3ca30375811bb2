/*
 * Handles push-button broadcasts by first closing system dialogs, including the notification
 * shade, and then handing the intent to ShareActionHelper.
 */
package com.seldelix.library.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seldelix.library.notifications.actions.ShareActionHelper;

import com.seldelix.logging.GrxLogger;

public class GrxPushButtonActionReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    GrxLogger.d("AcmePush", "Push button action Received");
    // A null context or intent ends handling before any broadcast or dispatch.
    if (context == null || intent == null) {
      return;
    }
    sendCloseDialogs(context);
    ShareActionHelper.dispatch(context, intent);
  }

  private void sendCloseDialogs(Context context) {
    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
  }
}
