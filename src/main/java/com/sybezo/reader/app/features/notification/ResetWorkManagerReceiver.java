/*
 * On any broadcast, ignoring the intent, reschedules sticky-notification work with an interval of
 * the sticky-notification multiplier times the refresh period in minutes.
 */
package com.sybezo.reader.app.features.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.notification.sticky.controller.StickyNotificationUtil;

public class ResetWorkManagerReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // For example, a multiplier of 2 and a period of 15 gives 30.
        StickyNotificationUtil.resetWorkManger((Utils.getMultiplierForStickyNotification()) * StickyNotificationUtil.getNotificationRefreshPeriodInMinutes());
    }
}
