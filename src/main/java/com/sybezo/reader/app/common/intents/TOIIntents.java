/*
 * Action strings for starting three screens through an Intent action instead of a class reference,
 * kept as constants so every sender uses one value.
 */
package com.sybezo.reader.app.common.intents;

public class TOIIntents {
    public static final String ACTION_VIDEO_DETAIL = "toi.action.activity.VideoShowDetailActivity";
    public static final String ACTION_VIDEO_AUTO_PLAY = "toi.action.activity.PrimeVideoShowActivity";

    public static final String ACTION_NOTIFICATION_LIST = "toi.action.activity.PushNotificationListActivity";

}
