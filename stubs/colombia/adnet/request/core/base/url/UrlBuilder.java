// Stand-in for the ad network's core: where a creative is read from: the copy the SDK stored for the
// item (offline or external storage) when there is one, else the link itself.
package adnet.request.core.base.url;

import android.net.Uri;

import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;

import java.io.File;

public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static Uri buildUrl(ColombiaAdManager.URL_TYPE type, String url, Item item, boolean storageTypeExt) {
        String dir = Colombia.getStorageDirectory();
        if (dir != null && item != null && item.getOfflineUID() != null) {
            File stored = new File(dir + (item.isOffline() ? "/.offline" : "/.online"), type.name() + item.getOfflineUID());
            if (stored.exists()) {
                return Uri.fromFile(stored);
            }
        }
        return Uri.parse(url);
    }
}
