package com.sybezo.reader.app.common.managers;

import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.constants.Constants;

/**
 * Provides state of APp launch and creates a new
 * session on the basis of this state
 */

public class AppLaunchHitManager {
    private static AppLaunchHitManager instance;
    private int currentLaunchState = 0;

    private AppLaunchHitManager() {
    }

    public static AppLaunchHitManager getInstance() {

        // Double-checked locking keeps a single instance across threads.
        if (instance == null) {
            synchronized (AppLaunchHitManager.class) {
                if (instance == null) {
                    instance = new AppLaunchHitManager();
                }
            }
        }


        return instance;
    }

    public void onActivityPaused() {
        Constants.isAppInForground = false;
    }

    public void onActivityResumed() {

        // A new session and settings snapshot are pushed only on the first resume after the flag
        // was cleared.
        if (!Constants.ISSESION_INITILIZED) {
            TOICokeUtil.startCokeSession();
            TOICokeUtil.pushSettingSnapShot();
        }
        Constants.ISSESION_INITILIZED = true;
        Constants.isAppInForground = true;

    }

    public void onActivityStopped() {

        // Paused without a following resume means the app went to background, so the session ends
        // and the launch state becomes 1.
        if (!Constants.isAppInForground) {
            Constants.ISSESION_INITILIZED = false;
            currentLaunchState = 1;
            TOICokeUtil.endCokeSession();
        }

    }

    /**
     * Sets the current lauch state for the application
     *
     * @param state Current lauch state
     */
    public void setCurrentLaunchState(int state) {
        currentLaunchState = state;
    }
}
