/*
 * Starts the TIL SDK once, as a job queued on TaskManager. The background step builds a default
 * config that switches on the nsso and tildmp entries, and registers the SSO, DMP and BralaTro
 * features. It then installs and initializes the built instance and starts the SSO SDK. The
 * completion callback starts the Prime SDK, and it runs only after that step returns, so Prime
 * setup follows SDK and SSO setup.
 */
package com.sybezo.reader.app.common.utils;

import com.library.asynctask.TaskManager;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

import in.til.sdk.android.data.bralatro.BralaTroFeature;
import in.til.sdk.android.identity.sso.SsoFeature;
import til.sdk.core.TilSdk;
import til.sdk.core.callback.SdkError;
import til.sdk.core.callback.SdkInitCallback;
import til.sdk.data.dmp.core.DmpFeature;

import java.util.HashMap;

public class ToiTiLUtil {
    private static final String TAG = "TAG_INIT_SDK";
    /**
     * Becomes true only at the end of the queued background step; from then on initTILSDK returns
     * without queuing another job.
     */
    private static boolean isInitialized = false;

    public static void initTILSDK() {
        if (isInitialized) return;
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                LoggerUtil.d(TAG, "init TILSDK start");
//              default config for nsso / tildmp
                HashMap<String, HashMap<String, String>> default_config = new HashMap<>();
                HashMap<String, String> enable_nsso = new HashMap<>();
                enable_nsso.put("enabled", "true");
                default_config.put("nsso", enable_nsso);
                HashMap<String, String> enable_tildmp = new HashMap<>();
                enable_tildmp.put("enabled", "true");
                default_config.put("tildmp", enable_tildmp);

                TilSdk.Builder builder = new TilSdk.Builder(TOIApplication.getAppContext());
                builder.addFeature(SsoFeature.FEATURE);
                builder.addFeature(DmpFeature.FEATURE);
                builder.addFeature(BralaTroFeature.FEATURE);
                // The instance must be installed here before the next line, because getInstance()
                // reads it back to call initialize.
                TilSdk.setInstance(builder.build(default_config));
                TilSdk.getInstance().initialize(TOIApplication.getAppContext(), new SdkInitCallback() {
                    @Override
                    public void onSdkFailure(SdkError error) {
                        // initialization failures are ignored
                    }
                });
                // Called after initialize within the same job, so SSO setup always follows the SDK
                // setup.
                TOISSOUtils.initSSOSDK();
                LoggerUtil.d(TAG, "init TILSDK end");
                isInitialized = true;
                LoggerUtil.d(TAG, "init " + "TilSdk");
                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object obj) {
                // Runs after doBackGroundTask has returned, so Prime init comes after TIL SDK and
                // SSO init.
                TOIPrimeUtil.initPrimeSDK();
            }
        });
    }

}
