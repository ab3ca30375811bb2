// Stand-in for Google Mobile Ads (not served by the registry): the stand-in's only answer to a load, "no fill",
// handed to the caller's listener on the main thread as the ad service would.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    /** The ad whose load ends: it clears its loading state and names its listener at that moment. */
    public interface Load {
        AdListener finish();
    }

    /** Later, on the main thread: ends the load and tells its listener (if any) ERROR_CODE_NO_FILL. */
    public static void report(final Load load) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = load.finish();
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
