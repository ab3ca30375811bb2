/*
 * Reports whether the context's current resource configuration is landscape; square and undefined
 * orientations count as not landscape.
 */
package com.video.controls.video.videoad;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
