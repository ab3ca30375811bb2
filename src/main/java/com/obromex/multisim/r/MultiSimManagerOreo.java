/*
 * Same shape as the M-level variant: it has no fields and a package-private constructor that only
 * reads the telephony service from the Context.
 */
package com.obromex.multisim.r;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Implementation that MultiSimManagerFactory.create returns on API level O and above.
 */
public class MultiSimManagerOreo extends MultiSimManagerBase {

    MultiSimManagerOreo(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
