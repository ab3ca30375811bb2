/*
 * Runs Play in-app update checks for an activity, using remote config to choose one of two update
 * types or none, and shows a restart snackbar once an update has downloaded. checkUpdateValue is
 * the entry point: it sets appUpdateType and the expiry time, then calls checkUpdateAvailable.
 * That method lazily creates the AppUpdateManager, registers the install listener and requests
 * update info. A successful request either starts the update flow or shows the snackbar, and
 * install-state events lead to the same snackbar or to a reset and unregister. onActivityResult
 * handles the flow's outcome and records the check time that gates later flexible checks.
 */
package com.sybezo.reader.app.features.inappupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;

public class InAppUpdateManager {
    /**
     * Request code passed to startUpdateFlowForResult; onActivityResult takes only the resultCode,
     * so the caller must match this request code before forwarding.
     */
    public static final int APP_UPDATE_RESULT_CODE = 43981;
    /**
     * Default gap between flexible checks: 86,400,000 ms is 24 hours. checkUpdateValue replaces it
     * with the remote value.
     */
    private static final long IN_APP_UPDATE_EXPIRY_TIME_MILLIS = 86400000L;
    private static final String KEY_IN_APP_UPDATES_LAST_CHECK = "key_in_app_updates_last_check";
    private static final String TAG = "InAppUpdateManager";
    private AppUpdateManager appUpdateManager;
    /**
     * -1 means no update flow, and checkUpdateAvailable does nothing while it holds.
     * checkUpdateValue sets 1 for immediate and 0 for flexible.
     */
    private int appUpdateType = -1;
    private long appUpdateExpiryTime = IN_APP_UPDATE_EXPIRY_TIME_MILLIS;
    private Snackbar inAppUpdateSnackBar;
    /**
     * Status 4 resets the type to -1 and unregisters, so no check runs until checkUpdateValue sets
     * a type again. Status 11 shows the restart snackbar, and every other status is ignored.
     */
    private InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            Log.d(InAppUpdateManager.TAG, "installStateUpdatedListener, onStateUpdate, installState : " + state.installStatus());
            switch (state.installStatus()) {
                case 4:
                    InAppUpdateManager.this.appUpdateType = -1;
                    InAppUpdateManager.this.unRegister();
                    return;
                case 11:
                    InAppUpdateManager.this.popupSnackbarForCompleteUpdate();
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Prevents overlapping info requests: it is set before the success listener is added and
     * cleared in onSuccess.
     */
    private boolean isAppUpdateInfoTaskRequested;
    private final Context mContext;
    private final OnAppUpdater onAppUpdater;

    public interface OnAppUpdater {
        View getParentView();
    }

    public InAppUpdateManager(Context mContext, OnAppUpdater onAppUpdater) {
        this.mContext = mContext;
        this.onAppUpdater = onAppUpdater;
    }

    private void checkUpdateAvailable(final Activity activity) {
        if (!this.isAppUpdateInfoTaskRequested && this.appUpdateType != -1) {
            // The listener is registered right after creation because the register call in
            // checkUpdateValue does nothing while the manager is still null.
            if (this.appUpdateManager == null) {
                this.appUpdateManager = AppUpdateManagerFactory.create(activity);
                register();
            }
            Task<AppUpdateInfo> appUpdateInfoTask = this.appUpdateManager.getAppUpdateInfo();
            if (appUpdateInfoTask != null) {
                this.isAppUpdateInfoTaskRequested = true;
                Log.d(TAG, "checkUpdateAvailable: API hit to check update");
                appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        InAppUpdateManager.this.isAppUpdateInfoTaskRequested = false;
                        if (appUpdateInfo == null) {
                            return;
                        }
                        Log.d(InAppUpdateManager.TAG, "checkUpdateAvailable, onSuccess, installStatus() : " + appUpdateInfo.installStatus() + ", updateAvailability() : " + appUpdateInfo.updateAvailability());
                        // Availability values 2 and 3 are handled the same way: status 11 shows
                        // the snackbar, status 2 does nothing, and any other status starts the
                        // flow with the current type.
                        if (appUpdateInfo.updateAvailability() == 2) {
                            if (appUpdateInfo.installStatus() == 11) {
                                InAppUpdateManager.this.popupSnackbarForCompleteUpdate();
                            } else if (appUpdateInfo.installStatus() != 2) {
                                try {
                                    // Dropping the old reference lets
                                    // popupSnackbarForCompleteUpdate show a fresh snackbar once
                                    // this flow downloads.
                                    InAppUpdateManager.this.inAppUpdateSnackBar = null;
                                    InAppUpdateManager.this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, InAppUpdateManager.this.appUpdateType, activity, InAppUpdateManager.APP_UPDATE_RESULT_CODE);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (appUpdateInfo.updateAvailability() == 3) {
                            if (appUpdateInfo.installStatus() == 11) {
                                InAppUpdateManager.this.popupSnackbarForCompleteUpdate();
                            } else if (appUpdateInfo.installStatus() != 2) {
                                try {
                                    InAppUpdateManager.this.inAppUpdateSnackBar = null;
                                    InAppUpdateManager.this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, InAppUpdateManager.this.appUpdateType, activity, InAppUpdateManager.APP_UPDATE_RESULT_CODE);
                                } catch (IntentSender.SendIntentException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    private void popupSnackbarForCompleteUpdate() {
        // At most one snackbar is shown while the reference is held. The manager is always set
        // here, because both callers run only after it exists.
        if (this.inAppUpdateSnackBar == null && this.onAppUpdater != null) {
            View parentView = this.onAppUpdater.getParentView();
            if (parentView != null) {
                this.inAppUpdateSnackBar = MessageHelper.showIndefiniteSnackbar(parentView, "An update has just been downloaded.", "RESTART", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InAppUpdateManager.this.appUpdateManager.completeUpdate();
                    }
                });
                Log.d(TAG, "popupSnackbarForCompleteUpdate snackbar shown");
            }
        }
    }

    /**
     * register runs first so the listener is re-attached if an earlier unRegister detached it.
     * Immediate wins when both remote flags are set. A flexible check runs only when the time
     * since the stored check exceeds the expiry. For example, with the 24-hour default, a check
     * stored 90,000,000 ms ago passes.
     */
    public void checkUpdateValue(Activity activity) {
        register();
        this.appUpdateExpiryTime = ToiFireBaseUtils.getInAppUpdateExpiryTime();
        if (ToiFireBaseUtils.isInAppUpdateImmediate()) {
            this.appUpdateType = 1;
            Log.d(TAG, "checkUpdateValue IMMEDIATE");
            checkUpdateAvailable(activity);
        } else if (ToiFireBaseUtils.isInAppUpdateFlexible()) {
            this.appUpdateType = 0;
            Log.d(TAG, "checkUpdateValue FLEXIBLE");
            if (System.currentTimeMillis() - TOISharedPreferenceUtil.getLongPrefrences(this.mContext, KEY_IN_APP_UPDATES_LAST_CHECK) > this.appUpdateExpiryTime) {
                checkUpdateAvailable(activity);
            }
        } else {
            this.appUpdateType = -1;
        }
    }

    /**
     * For resultCode 0, type 1 finishes the activity and returns at the next test. Type 0 stores
     * the current time, which delays the next flexible check by the expiry time.
     */
    public void onActivityResult(int resultCode, Intent data, Activity activity) {
        Log.d(TAG, "onActivityResult, APP_UPDATE_RESULT_CODE, resultCode : " + resultCode);
        switch (resultCode) {
            case -1:
                return;
            case 0:
                if (this.appUpdateType == 1) {
                    activity.finish();
                }
                if (this.appUpdateType != 0) {
                    return;
                }
                TOISharedPreferenceUtil.writeToPrefrences(this.mContext, KEY_IN_APP_UPDATES_LAST_CHECK, System.currentTimeMillis());
                break;
            default:
                return;
        }
    }

    /**
     * Does nothing until checkUpdateAvailable has created the manager.
     */
    public void register() {
        if (this.appUpdateManager != null) {
            this.appUpdateManager.registerListener(this.installStateUpdatedListener);
            Log.d(TAG, "register");
        }
    }

    /**
     * Also called from the listener on status 4; like register, it does nothing while the manager
     * is null.
     */
    public void unRegister() {
        if (this.appUpdateManager != null) {
            this.appUpdateManager.unregisterListener(this.installStateUpdatedListener);
            Log.d(TAG, "unRegister");
        }
    }
}
