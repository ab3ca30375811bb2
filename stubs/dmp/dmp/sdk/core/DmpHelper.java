// Stand-in for the DMP (audience data) SDK, which can't be had (an ad-targeting service, not rebuilt). It
// keeps the session's referers and events in memory while the client is enabled and sends nothing; the
// audience segments come from the DMP server, so there are none here.
package dmp.sdk.core;

import android.app.Application;

import dmp.sdk.client.DmpClient;
import dmp.sdk.core.model.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public final class DmpHelper {
    private static final DmpHelper INSTANCE = new DmpHelper();
    private final List<String> referers = new ArrayList<>();
    private final List<String[]> events = new ArrayList<>();

    public interface Callback {
        void onResult(DeviceUtils error);
    }

    private DmpHelper() {
    }

    public static DmpHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void addReferer(String referer, Callback callback) {
        if (check(callback)) referers.add(referer);
    }

    public synchronized void pushEvent(String key, String value, Callback callback) {
        if (check(callback)) events.add(new String[]{key, value});
    }

    public synchronized void completeSession(Callback callback) {
        if (check(callback)) {
            referers.clear();
            events.clear();
        }
    }

    public synchronized String[] getAudienceData(Callback callback) {
        check(callback);
        return new String[0];
    }

    private boolean check(Callback callback) {
        Application app = null;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception ignored) {
        }
        if (DmpClient.isEnabled(app)) {
            return true;
        }
        if (callback != null) {
            callback.onResult(new DeviceUtils(403, "DMP client is disabled"));
        }
        return false;
    }
}
