/*
 * Opens the full-screen video screen for a menu item. It passes the item plus either an
 * orientation flag or a source label as intent extras, and shows a short toast instead when the
 * item is null.
 */
package com.sybezo.reader.app.common.managers;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sybezo.reader.app.features.detail.FullScreenVideoActivity;
import com.sybezo.reader.model.VideoMenuItems;

public class ActivityLauncher {
    public ActivityLauncher() {
    }

    public static void launchInlineVideo(Context context, VideoMenuItems.VideoMenuItem videoItem, boolean is_landscape) {
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        // The intent is built first but started only when there is an item, so no launch happens
        // without the "channel_item" extra.
        if (videoItem != null) {
            intent.putExtra("channel_item", videoItem);
            intent.putExtra("is_landscape", is_landscape);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "Invalid item", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same flow as the orientation overload, but it sends a "from" string and no "is_landscape"
     * extra.
     */
    public static void launchInlineVideo(Context context, VideoMenuItems.VideoMenuItem videoItem, String from) {
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        if (videoItem != null) {
            intent.putExtra("channel_item", videoItem);
            intent.putExtra("from", from);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "Invalid item", Toast.LENGTH_SHORT).show();
        }

    }
}
