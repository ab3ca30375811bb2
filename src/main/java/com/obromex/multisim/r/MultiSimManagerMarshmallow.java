/*
 * Holds no fields, and its package-private constructor only reads the telephony service, so
 * outside code obtains it through MultiSimManagerFactory.
 */
package com.obromex.multisim.r;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Implementation that MultiSimManagerFactory.create returns from API level M up to below O.
 */
public class MultiSimManagerMarshmallow extends MultiSimManagerBase {

    MultiSimManagerMarshmallow(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }


}
