/*
 * Tracks whether the app is in the foreground by watching every activity's lifecycle once it is
 * registered with the Application, and tells listeners when the app comes to the foreground. It
 * also logs each activity's create, resume, pause and stop to Crashlytics. A pause followed by a
 * stop with no resume in between marks the app as background, so the next resume notifies
 * listeners again.
 */
package com.sybezo.reader.app.common.managers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;

public class ForeGroundManager implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ForeGroundManager";
    public static final String ACTION_APP_FOREGROUND = "ACTION_APP_FOREGROUND";
    public static final String ACTION_APP_BACKGROUND = "ACTION_APP_BACKGROUND";
    private int currentState = -1; // But if you do it without -1, Java initialises it to 0
    private int BACKGROUND = 0;
    private int FOREGROUND = 1;

    private static ForeGroundManager sInstance;
    /**
     * False until the first resume, so the very first resume notifies listeners even though
     * currentState is still -1.
     */
    private boolean ISSESION_INITILIZED;

    public static synchronized ForeGroundManager getInstance() {
        if (sInstance == null) {
            sInstance = new ForeGroundManager();
        }
        return sInstance;
    }

    public interface Listener {
        void onAppForeGround();

        void onAppBackGround();
    }

    /**
     * Keyed by each listener's hashCode.
     */
    private final SparseArray<Listener> listenerList = new SparseArray<>();

    /**
     * A listener whose hashCode is already present is ignored, whether it is the same listener or
     * a different one.
     */
    public void addListener(Listener listener) {
        if (listenerList.get(listener.hashCode()) == null) {
            listenerList.put(listener.hashCode(), listener);
        }
    }

    /**
     * Looks the listener up by value because the keys are hash codes; does nothing if it is
     * absent.
     */
    public void removeListener(Listener listener) {
        int listenerIndex = listenerList.indexOfValue(listener);
        if (listenerIndex >= 0) {
            listenerList.removeAt(listenerIndex);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ToiCrashlyticsUtil.logTimeToCrashlytics("Activity onCreate : " + activity.getLocalClassName());

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        ToiCrashlyticsUtil.logTimeToCrashlytics("Activity onResume : " + activity.getLocalClassName());
        // Switching between activities does not count, because the next activity resumes before
        // the previous one stops, so currentState stays FOREGROUND.
        if (!ISSESION_INITILIZED || currentState == BACKGROUND) {
            Log.d("APPLAUCH", "foreground");
            for (int i = 0; i < listenerList.size(); i++) {
                if (listenerList.valueAt(i) != null)
                    listenerList.valueAt(i).onAppForeGround();
            }
        }

        ISSESION_INITILIZED = true;
        isAppInForground = true;
        currentState = FOREGROUND;

    }

    @Override
    public void onActivityPaused(Activity activity) {
        ToiCrashlyticsUtil.logTimeToCrashlytics("Activity onPause : " + activity.getLocalClassName());
        isAppInForground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ToiCrashlyticsUtil.logTimeToCrashlytics("Activity onStop : " + activity.getLocalClassName());
        // True only if no activity has resumed since the last pause. For example, if activity A
        // pauses, B resumes and then A stops, the app stays in the foreground.
        if (!isAppInForground) {
            Log.d("APPLAUCH", "background");
            currentState = BACKGROUND;

        }
    }

    /**
     * Must be called for any of these callbacks to run.
     */
    public void registerAppforLifeCycleCallbacks() {
        TOIApplication.getInstance().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Written by pause and resume, read by stop.
     */
    private boolean isAppInForground;

}
