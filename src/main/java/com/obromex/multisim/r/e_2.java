package com.obromex.multisim.r;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Implementation that MultiSimManagerFactory.create returns from API level M up to below O.
 */
public class e_2 extends MultiSimManagerBase {

    e_2(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }


}
