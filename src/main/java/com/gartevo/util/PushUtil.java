/*
 * Reads isPushEnabled straight from the shared Airship push manager, without going through
 * AirshipHelper.
 */
package com.gartevo.util;

import com.urbanairship.UAirship;

/**
 * Whether push is enabled on the SDK.
 */
public class PushUtil {

    public static boolean isPushEnabled() {
        return UAirship.shared().getPushManager().isPushEnabled();
    }
}
