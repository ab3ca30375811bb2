// Stand-in for the colombia ad network's core: screen helpers and the video-ad settings of the SDK's views.
package com.ixvevel.colombia.android.commons;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;

public final class CommonUtil {

    public enum VideoPauseMode { NONE, USER_PAUSE, AUTO_PAUSE, BUFFERING }

    public enum AutoPlay { ON, OFF }

    public enum InlineVideoVisiblity { NONE, VISIBLE }

    private CommonUtil() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The screen height in pixels (the SDK's short name, used by its visibility checks). */
    public static int c() {
        return getScreenHeight();
    }

    /** The package of the app that opens web links, or null to let the system choose. */
    public static String getBrowserPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null && !"android".equals(info.activityInfo.packageName)
                ? info.activityInfo.packageName : null;
    }
}
