/*
 * Holds one flag telling whether the video-ad snackbar has been seen; it is read from preferences
 * when the singleton is first built and written back when set.
 */
package com.sybezo.reader.app.features.ads.dfp;

import android.content.Context;

import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;

public class VideoAdDataManager {
    private static VideoAdDataManager instance;
    private boolean snackbarShown; //true if snackbar has been seen by the user

    private VideoAdDataManager(Context context){
        snackbarShown = TOISharedPreferenceUtil.getBoolPrefrences(context, "first_video_view", false);
    }
    /**
     * The context is used only on the first call to read the stored flag; later calls return the
     * same instance and ignore it.
     */
    public static VideoAdDataManager getInstance(Context context){
        if(instance == null){
            instance = new VideoAdDataManager(context);
        }
        return instance;
    }

    public boolean isSnackbarShown(){
        return snackbarShown;
    }

    /**
     * Sets the flag in memory and persists it under the same key, so later launches start with
     * true.
     */
    public void setSnackbarShown(Context context){
        snackbarShown = true;
        TOISharedPreferenceUtil.writeToPrefrences(context, "first_video_view", true);
    }
}
