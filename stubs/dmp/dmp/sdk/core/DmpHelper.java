// Stand-in for the DMP (audience data) SDK, which can't be had (an ad-targeting service, not rebuilt). It
// takes the session's referers and events and sends nothing (a call while the client is disabled is told so);
// the audience segments come from the DMP server, so there are none here.
package dmp.sdk.core;

import android.app.Application;

import dmp.sdk.client.DmpClient;
import dmp.sdk.core.model.DeviceUtils;

public final class DmpHelper {
    private static final DmpHelper INSTANCE = new DmpHelper();

    public interface Callback {
        void onResult(DeviceUtils error);
    }

    private DmpHelper() {
    }

    public static DmpHelper getInstance() {
        return INSTANCE;
    }

    public void addReferer(String referer, Callback callback) {
        check(callback);
    }

    public void pushEvent(String key, String value, Callback callback) {
        check(callback);
    }

    public void completeSession(Callback callback) {
        check(callback);
    }

    public String[] getAudienceData(Callback callback) {
        check(callback);
        return new String[0];
    }

    private void check(Callback callback) {
        Application app = null;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception ignored) {
        }
        if (!DmpClient.isEnabled(app) && callback != null) {
            callback.onResult(new DeviceUtils(403, "DMP client is disabled"));
        }
    }
}
