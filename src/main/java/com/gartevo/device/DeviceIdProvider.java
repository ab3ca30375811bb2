/*
 * Returns AirshipHelper's channel id as the device id, read fresh on each call.
 */
package com.gartevo.device;

import com.gartevo.airship.AirshipHelper;

/**
 * The id the push SDK knows this device by (its channel id).
 */
public class DeviceIdProvider {

    public static String getDeviceId() {
        return AirshipHelper.getChannelId();
    }
}
