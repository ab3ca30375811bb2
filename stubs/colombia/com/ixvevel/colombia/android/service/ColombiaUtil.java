// Stand-in for the ad network's core: where the SDK keeps an offline item's image (the app's cache
// folder, named by the item's offline id).
package com.ixvevel.colombia.android.service;

import android.net.Uri;

import java.io.File;

public final class ColombiaUtil {
    private ColombiaUtil() {
    }

    public static Uri getImageUri(Item item) {
        android.content.Context context = Colombia.appContext();
        File dir = context != null ? new File(context.getCacheDir(), "colombia") : new File("colombia");
        return Uri.fromFile(new File(dir, String.valueOf(item.getOfflineUID())));
    }
}
