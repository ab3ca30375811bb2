/*
 * Gates the Facebook SDK calls behind a static flag, which is set only after initFacebook's queued
 * background job has initialized the SDK. Until that job finishes, activateApp,
 * fetchDeferredAppLinkData and onActivityResult return without doing anything, so callers get
 * neither a callback nor an error.
 */
package com.sybezo.reader.app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.library.asynctask.TaskManager;
import com.mum.reader.R;
import com.melrodor.library.clients.FacebookLogin;
import com.sybezo.reader.TOIApplication;

public class TOIFacebookUtil {

    /**
     * Written by the background job and read by the other methods. It stays false if initializeSDK
     * throws, because the assignment comes after that call.
     */
    private static boolean isInitialized;
    private static final String TAG = "TAG_INIT_SDK";

    public static void activateApp(Activity app) {
        if (!isInitialized)
            return;
        // The app id comes from the string resource toi_fb_app_id.
        AppEventsLogger.activateApp(app.getApplication(), app.getResources().getString(R.string.toi_fb_app_id));
    }

    public static void fetchDeferredAppLinkData(Context context, AppLinkData.CompletionHandler completionHandler) {
        if (!isInitialized)
            return;
        AppLinkData.fetchDeferredAppLinkData(context, completionHandler);
    }

    public static void initFacebook() {
        if (isInitialized)
            return;
        // The SDK is initialized off the calling thread. onBackGroundTaskCompleted is empty, so
        // the flag is the only sign that the job has finished.
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                FacebookLogin.initializeSDK(TOIApplication.getInstance());
                isInitialized =true;
                LoggerUtil.d(TAG,"init facebook");
                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object result) {

            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isInitialized)
            return;
        FacebookLogin.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
