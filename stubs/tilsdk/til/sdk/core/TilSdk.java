// Stand-in for the maker's combined SDK (TilSdk), which can't be had. It starts the sign-in, DMP and
// subscription features inside the maker's SDK, which are sign-in and ad services and are not rebuilt (the
// app talks to their own stand-ins directly). It takes the features the app adds and the config it gives,
// and its start only marks it started.
package til.sdk.core;

import android.content.Context;

import til.sdk.core.callback.SdkError;
import til.sdk.core.callback.SdkInitCallback;

import java.util.HashMap;

public final class TilSdk {
    private static TilSdk instance;
    private boolean initialized;

    private TilSdk() {
    }

    public static void setInstance(TilSdk sdk) {
        instance = sdk;
    }

    public static TilSdk getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(Context context, SdkInitCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onSdkFailure(new SdkError(400, "Context must not be null"));
            }
            return;
        }
        initialized = true;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder addFeature(Feature feature) {
            return this;
        }

        public TilSdk build(HashMap<String, HashMap<String, String>> config) {
            return new TilSdk();
        }
    }
}
