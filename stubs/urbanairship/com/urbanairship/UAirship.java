// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the SDK instance. takeOff builds
// it (push manager with its stored tags and channel, action registry, analytics, location settings), makes
// the channel on the first start, then calls the ready callback. No Airship server is reached: the channel id
// is made and kept on the device. shared() / H() = the instance; getApplicationContext() / k() = the app.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.location.UALocationManager;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static final Object LOCK = new Object();
    private static volatile UAirship instance;
    private static volatile Application application;

    private final AirshipConfigOptions options;
    private final PushManager pushManager;
    private final UALocationManager locationManager = new UALocationManager();
    private final ActionRegistry actionRegistry = new ActionRegistry();
    private final Analytics analytics = new Analytics();

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private UAirship(Application app, AirshipConfigOptions options) {
        this.options = options;
        this.pushManager = new PushManager(app, this);
    }

    public static void takeOff(Application app, AirshipConfigOptions options, OnReadyCallback callback) {
        UAirship airship;
        synchronized (LOCK) {
            if (instance != null) {
                Logger.c("You can only call takeOff() once.");
                return;
            }
            application = app;
            airship = new UAirship(app, options);
            instance = airship;
        }
        // takeOff finishes on the caller's thread here, and the ready callback runs before it
        // returns. In Urban Airship takeOff finishes in the background, and shared() waits for it
        // instead of throwing at once.
        airship.pushManager.registerChannel();
        if (callback != null) {
            callback.onAirshipReady(airship);
        }
    }

    public static UAirship shared() {
        UAirship airship = instance;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    public static UAirship H() {
        return shared();
    }

    public static boolean isFlying() {
        return instance != null;
    }

    public static Context getApplicationContext() {
        if (application == null) {
            throw new IllegalStateException("TakeOff must be called first.");
        }
        return application.getApplicationContext();
    }

    public static Context k() {
        return getApplicationContext();
    }

    public static String getPackageName() {
        return getApplicationContext().getPackageName();
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public PushManager z() {
        return pushManager;
    }

    public UALocationManager getLocationManager() {
        return locationManager;
    }

    public ActionRegistry getActionRegistry() {
        return actionRegistry;
    }

    public Analytics g() {
        return analytics;
    }
}
