// Stand-in for the DMP (audience data) SDK, which can't be had (an ad-targeting service, not rebuilt): the
// switch the app turns with the user's do-not-track choice. It keeps the choice in the SDK's preferences;
// DmpHelper records events only while the client is enabled.
package dmp.sdk.client;

import android.content.Context;

import dmp.sdk.client.callback.DmpCallback;
import dmp.sdk.client.callback.DmpError;

public final class DmpClient {
    static final String PREFS = "dmp_sdk_prefs";
    static final String KEY_ENABLED = "enabled";
    private static final DmpClient INSTANCE = new DmpClient();

    private DmpClient() {
    }

    public static DmpClient getInstance() {
        return INSTANCE;
    }

    public void enable(Context context, DmpCallback callback) {
        setEnabled(context, true, callback);
    }

    public void disable(Context context, DmpCallback callback) {
        setEnabled(context, false, callback);
    }

    private void setEnabled(Context context, boolean enabled, DmpCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onSdkFailure(new DmpError(400, "Context must not be null"));
            }
            return;
        }
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ENABLED, enabled).apply();
    }

    public static boolean isEnabled(Context context) {
        return context != null && context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_ENABLED, false);
    }
}
