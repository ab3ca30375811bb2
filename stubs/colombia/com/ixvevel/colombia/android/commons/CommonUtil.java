// Stand-in for the ad network's core: screen helpers and the video-ad settings of the SDK's views.
package com.ixvevel.colombia.android.commons;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import adsdk.media.core.base.player.ColombiaPlayer;

import java.util.HashMap;

public final class CommonUtil {

    public enum VideoPauseMode { NONE, USER_PAUSE, AUTO_PAUSE, BUFFERING }

    public enum AutoPlay { ON, OFF }

    public enum InlineVideoVisiblity { NONE, VISIBLE, OUT_OF_VIEW }

    private CommonUtil() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Autoplay is held back on a metered (mobile data) connection. */
    public static boolean isAutoPlayBlocked(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.isActiveNetworkMetered();
    }

    /** The video container takes the screen's width at 16:9. */
    public static void setupContainer(Context context, ViewGroup container) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = getScreenWidth() * 9 / 16;
            container.setLayoutParams(params);
        }
    }

    /** Fits the video view (and its thumbnail) to the video's own aspect ratio within the layout's width. */
    public static void resizeVideoLayout(View layout, TextureView textureView, ColombiaPlayer player, ImageView thumbView) {
        if (player == null || player.getVideoWidth() <= 0 || player.getVideoHeight() <= 0) {
            return;
        }
        int width = layout.getWidth() > 0 ? layout.getWidth() : getScreenWidth();
        int height = width * player.getVideoHeight() / player.getVideoWidth();
        for (View v : new View[]{textureView, thumbView}) {
            if (v != null && v.getLayoutParams() != null) {
                v.getLayoutParams().width = width;
                v.getLayoutParams().height = height;
                v.requestLayout();
            }
        }
    }

    /** A frame of the video (local file or link), or null when none can be read. */
    public static Bitmap getVideoThumbnail(String mediaUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (mediaUrl.startsWith("http")) {
                retriever.setDataSource(mediaUrl, new HashMap<String, String>());
            } else {
                retriever.setDataSource(Uri.parse(mediaUrl).getPath());
            }
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }

    public static void setThumbnail(Bitmap bitmap, ImageView thumbView) {
        if (bitmap != null && thumbView != null) {
            thumbView.setImageBitmap(bitmap);
            thumbView.setVisibility(View.VISIBLE);
        }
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
