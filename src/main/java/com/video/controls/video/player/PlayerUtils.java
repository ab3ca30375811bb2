/*
 * Chooses the index of the rendition to play from a list of AdItems. An "Auto" label wins
 * outright; otherwise the network's metered state decides between the highest and the lowest
 * numeric resolution, as read by resolutionOf. The three other public methods are other names that
 * return the same result.
 */
package com.video.controls.video.player;

import android.content.Context;
import android.net.ConnectivityManager;

import com.video.controls.video.model.AdItem;

import java.util.List;

/**
 * Picks which rendition of a video to play.
 */
public final class PlayerUtils {
    private static final String RES_AUTO = "Auto";

    private PlayerUtils() {
    }

    /**
     * The index of the rendition to play: the "Auto" (adaptive) one when there is one, else on an unmetered network
     * the highest resolution and on a metered one the lowest. Labels are read by their number, e.g. "720p" is 720;
     * an empty list gives 0.
     */
    public static int getPreferredIndex(Context context, List<? extends AdItem> items) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        // The label match ignores case, so "auto" and "AUTO" both count, and the first such item
        // is taken.
        for (int i = 0; i < items.size(); i++) {
            if (RES_AUTO.equalsIgnoreCase(items.get(i).getRes())) {
                return i;
            }
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no ConnectivityManager, the network counts as metered, so the lowest
        // resolution is picked.
        boolean highest = connectivityManager != null && !connectivityManager.isActiveNetworkMetered();
        int best = 0;
        // The comparisons are strict, so a tie keeps the earlier index. E.g.
        // ["480p","240p","720p"]: an unmetered network gives 2 (720) and a metered one gives 1
        // (240).
        for (int i = 1; i < items.size(); i++) {
            int height = resolutionOf(items.get(i));
            int bestHeight = resolutionOf(items.get(best));
            if (highest ? height > bestHeight : height < bestHeight) {
                best = i;
            }
        }
        return best;
    }

    public static int getPreferredResolutionIndex(Context context, List<? extends AdItem> items) {
        return getPreferredIndex(context, items);
    }

    public static int findBestResolution(Context context, List<? extends AdItem> items) {
        return getPreferredIndex(context, items);
    }

    public static int getSelectedIndex(Context context, List<? extends AdItem> items) {
        return getPreferredIndex(context, items);
    }

    private static int resolutionOf(AdItem item) {
        // Only ASCII digits are kept: "1080p HD" reads as 1080, while "HD" or a null label reads
        // as 0. A digit run too long for an int throws NumberFormatException, which is caught and
        // also gives 0.
        String res = item.getRes() == null ? "" : item.getRes().replaceAll("[^0-9]", "");
        try {
            return res.isEmpty() ? 0 : Integer.parseInt(res);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
