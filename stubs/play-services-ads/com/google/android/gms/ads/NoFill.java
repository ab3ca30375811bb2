// Stand-in for Google Mobile Ads (not served by the registry): the stand-in's only answer to a load, "no fill",
// handed to the caller's listener on the main thread as the ad service would.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    /** Posts onAdFailedToLoad(ERROR_CODE_NO_FILL) to the listener, then runs done (may be null). */
    public static void report(final AdListener listener, final Runnable done) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (done != null) {
                    done.run();
                }
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
