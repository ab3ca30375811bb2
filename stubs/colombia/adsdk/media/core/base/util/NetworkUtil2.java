// Stand-in for the colombia ad network's core: network checks of its video view.
package adsdk.media.core.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil2 {
    private NetworkUtil2() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Whether audio interruptions can be reported (audio focus callbacks exist on every supported API). */
    public static boolean isCallbackSupported() {
        return true;
    }
}
