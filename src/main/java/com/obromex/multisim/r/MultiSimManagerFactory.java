/*
 * Chooses a MultiSimManager implementation from the running API level and passes it the Context.
 * Every call builds a new instance, so callers that want one shared manager must keep the result
 * themselves.
 */
package com.obromex.multisim.r;

import android.content.Context;
import android.os.Build;

public class MultiSimManagerFactory {

    public static MultiSimManager create(Context context){
        // Choice by API level: O and above gets MultiSimManagerOreo, M up to below O gets
        // MultiSimManagerMarshmallow, and older levels get MultiSimManagerLegacy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return new MultiSimManagerOreo(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return new MultiSimManagerMarshmallow(context);
        }
        return new MultiSimManagerLegacy(context);
    }
}
