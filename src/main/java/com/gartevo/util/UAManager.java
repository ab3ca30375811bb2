/*
 * Reads the channel id through AirshipHelper and checks the push manager's "named_user" attribute.
 */
package com.gartevo.util;

import android.text.TextUtils;

import com.gartevo.airship.AirshipHelper;
import com.urbanairship.UAirship;

/**
 * The device's push id, and whether a named user is attached to the channel.
 */
public class UAManager {

    public static String getUaId() {
        return AirshipHelper.getChannelId();
    }

    public static boolean isLoggedIn() {
        // Null and empty both count as not logged in; any non-empty value counts as logged in.
        return !TextUtils.isEmpty(UAirship.shared().getPushManager().getAttribute("named_user"));
    }
}
