// Stand-in for the maker's combined SDK (TilSdk), which can't be had. It starts the sign-in, DMP and
// subscription features inside the maker's SDK, which are sign-in and ad services and are not rebuilt (the
// app talks to their own stand-ins directly). This keeps the features the app adds and the config it gives,
// and its start only marks it started.
package til.sdk.core;

import android.content.Context;

import til.sdk.core.callback.SdkError;
import til.sdk.core.callback.SdkInitCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TilSdk {
    private static TilSdk instance;
    private final List<Feature> features;
    private final Map<String, HashMap<String, String>> config;
    private boolean initialized;

    private TilSdk(List<Feature> features, Map<String, HashMap<String, String>> config) {
        this.features = features;
        this.config = config;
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
        private final Context context;
        private final List<Feature> features = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addFeature(Feature feature) {
            if (feature != null && !features.contains(feature)) {
                features.add(feature);
            }
            return this;
        }

        public TilSdk build(HashMap<String, HashMap<String, String>> config) {
            return new TilSdk(new ArrayList<>(features), config == null ? new HashMap<>() : config);
        }
    }
}
