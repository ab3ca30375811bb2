// Stand-in for the ad network's DMP core (not in the tree, no registry serves it): the app's switch for the
// audience persona. Enabling fetches the root config (when its address is set) and then sends the PCR, on a
// background thread; disabling stops both until enabled again.
package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.os.AsyncTask;

public final class DmpManager {

    private DmpManager() {
    }

    public static void enablePersona(final Context context) {
        Utils.setPreferences(context, Utils.PREFS, "persona", "true");
        DmpConfigManager.resetConfig(context);
        new RootConfigFetchTask(context).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        AsyncTask.SERIAL_EXECUTOR.execute(new PcrTask(new IdentifyDeviceTask(), context.getApplicationContext()));
    }

    public static void disablePersona(Context context) {
        Utils.setPreferences(context, Utils.PREFS, "persona", "false");
    }
}
