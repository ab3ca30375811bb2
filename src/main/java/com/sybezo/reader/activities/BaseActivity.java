/*
 * Base activity that ties app-wide work to the Android lifecycle. Each framework callback (create,
 * resume, pause, stop, destroy) calls a protected onActivity… hook that subclasses can override,
 * and those hooks start and stop feed, ad, analytics, consent, TTS and cube helpers. onCreate sets
 * the per-instance Colombia task id and mContext before theme and library setup, and later hooks
 * rely on both. Resume also rate-limits a master-feed refresh and a scroll-depth analytics event
 * using timestamps kept in shared preferences. It forwards activity results to in-app update, the
 * Facebook and Google helpers and an optional Twitter login button, and tracks the live ActionMode
 * so pausing can end it.
 */
package com.sybezo.reader.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.network.ctn.CTNHelper;
import com.library.network.feed.FeedManager;
import com.obbenor.recyclerview.CustomRecyclerView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.AppLaunchHitManager;
import com.sybezo.reader.app.common.managers.RootFeedManager;
import com.sybezo.reader.app.common.utils.ConsentUtil;
import com.sybezo.reader.app.common.utils.TOIFacebookUtil;
import com.sybezo.reader.app.common.utils.TOIGoogleUtils;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.colombia.prefetch.CtnPrefetchHelper;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.dfp.DFPAdBooster;
import com.sybezo.reader.app.features.consent.CustomConsentDialog;
import com.sybezo.reader.app.features.cube.CubeHelper;
import com.sybezo.reader.app.features.feedback.FeedbackShakeDetector;
import com.sybezo.reader.app.features.inappupdate.InAppUpdateManager;
import com.sybezo.reader.app.features.tts.TTSManager;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Date;

public class BaseActivity extends CallbackActivity implements InAppUpdateManager.OnAppUpdater {
    /**
     * Set by onActionModeStarted and cleared by onActionModeFinished, so endActionMode only
     * finishes a mode that is still live.
     */
    private ActionMode mActionMode;
    /**
     * Built in onCreate as class name, '_' and hashCode, e.g.
     * com.sybezo.reader.activities.BaseActivity_123456; it keys this instance's exit-ad prefetch
     * and the ad teardown in onActivityDestroyed.
     */
    protected String mColombiaTaskId;
    /**
     * Set to this in onCreate and used as the Context for preferences, resources and toasts, so it
     * is null before onCreate runs.
     */
    protected androidx.fragment.app.FragmentActivity mContext;
    /**
     * Non-null only while a dialog created here is held; dismissConsentDialog clears it so a later
     * check can build a new one.
     */
    private CustomConsentDialog mConsentDialog;
    private InAppUpdateManager mInAppUpdateManager;
    /**
     * Null until callTwitter runs; onActivityResult and perfromClick both use it.
     */
    private TwitterLoginButton mLoginButton;
    protected String mParentGAParam = null;

    /**
     * Returns at once when the application reports isEU. Otherwise a new dialog is shown only if
     * none is currently showing and ConsentUtil says it is due, and ConsentUtil is then told it
     * was displayed.
     */
    private void checkForConsentDialog() {
        if (TOIApplication.getInstance().isEU()) {
            return;
        }
        if (this.mConsentDialog == null || !this.mConsentDialog.isShowing()) {
            if (ConsentUtil.isToShowConsent()) {
                this.mConsentDialog = new CustomConsentDialog(this);
                this.mConsentDialog.show();
                ConsentUtil.onConsentDialogDisplayed();
                return;
            }
            return;
        }
    }

    private void checkUpdateMasterFeed() {
        long currentTime = new Date().getTime();
        // A missing stored time defaults to now, so with no saved check time the interval test
        // below fails and nothing is fetched.
        long lastCheckTime = TOISharedPreferenceUtil.getLongPrefrences(this.mContext, "MASTER_FEED_CHECK_TIME", currentTime);
        // The resource value is in minutes: 60 * (m * 1000) milliseconds, so m = 15 gives 900,000
        // ms, and a fetch starts only once that much time has passed since the stored check time.
        if (currentTime > lastCheckTime + ((long) (60 * (this.mContext.getResources().getInteger(R.integer.rootfeed_poling_frequency) * 1000)))) {
            new RootFeedManager().getMasterFeedData(this.mContext, true, true, new RootFeedManager.MasterFeedManagerListener() {
                @Override
                public void onMasterFeedFailure(int errorCode) {
                    Log.d("App Restart", "Master feed Fail");
                }

                @Override
                public void onMasterFeedSuccess(boolean isResetRequired) {
                    // A success that needs a reset only sets a flag on the application; nothing is
                    // restarted here.
                    if (isResetRequired) {
                        TOIApplication.getInstance().setAppFeedReset(true);
                        Log.d("App Restart", "restart requested");
                    }
                }

                @Override
                public void onRootFeedSuccess() {
                }
            });
        }
    }

    private void endActionMode() {
        // Finishing the mode can throw, so failures are logged to crash reporting and
        // onActivityPaused continues.
        try {
            if (this.mActionMode != null) {
                this.mActionMode.finish();
            }
        } catch (Exception ex) {
            ToiCrashlyticsUtil.logException(ex);
        }
    }

    /**
     * Creates the manager on first use with this activity as the listener; onPause, onResume and
     * onActivityResult all go through here.
     */
    private InAppUpdateManager getInAppUpdateManager() {
        if (this.mInAppUpdateManager == null) {
            this.mInAppUpdateManager = new InAppUpdateManager(this.mContext, this);
        }
        return this.mInAppUpdateManager;
    }

    private void onResumeSetup() {
        checkUpdateMasterFeed();
    }

    private void sendAnalytics() {
        // Runs only when the remote config value "Personalization" is "Disabled_AB" or "Enabled",
        // ignoring case.
        if (FirebaseRemoteConfig.getInstance().getString("Personalization").equalsIgnoreCase("Disabled_AB") || FirebaseRemoteConfig.getInstance().getString("Personalization").equalsIgnoreCase("Enabled")) {
            long currentTime = new Date().getTime();
            // The default of 0 means that, with no stored send time, the interval test always
            // passes.
            long lastSendTime = TOISharedPreferenceUtil.getLongPrefrences(this.mContext, "SCROLL_DEPTH_ANALYTICS_TIME", 0L);
            // Scroll_Depth_Time_Interval is in minutes: 30 gives 30 * 60 * 1000 = 1,800,000 ms. A
            // non-numeric value makes parseInt throw NumberFormatException, which propagates out
            // of onResume.
            if (currentTime > lastSendTime + ((long) (Integer.parseInt(FirebaseRemoteConfig.getInstance().getString("Scroll_Depth_Time_Interval")) * 60 * 1000))) {
                SharedPreferences prefs = getSharedPreferences("SCROLL_DEPTH", MODE_PRIVATE);
                // -1 marks "no position recorded". The event is sent, the send time stored and the
                // mark reset only when a position exists, so the interval restarts only after an
                // actual send.
                if (prefs.getInt("last_scrolled_pos", -1) != -1) {
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Scrolldepth listing", "top", "" + prefs.getInt("last_scrolled_pos", -1));
                    TOISharedPreferenceUtil.writeToPrefrences(this.mContext, "SCROLL_DEPTH_ANALYTICS_TIME", new Date().getTime());
                    SharedPreferences.Editor scrollPrefrencesEditor = prefs.edit();
                    scrollPrefrencesEditor.putInt("last_scrolled_pos", -1);
                    // commit writes synchronously on the calling thread, here the main thread.
                    scrollPrefrencesEditor.commit();
                }
            }
        }
    }

    public void addLifeCycleListener(LifecycleObserver lifeCycleListener) {
        if (lifeCycleListener != null) {
            getLifecycle().addObserver(lifeCycleListener);
        }
    }

    /**
     * Creates a login button that is not added to any layout, so perfromClick can trigger it and
     * onActivityResult can pass results to it. A successful login does nothing here; a failure
     * only shows a toast.
     */
    public void callTwitter() {
        this.mLoginButton = new TwitterLoginButton(this);
        this.mLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void failure(TwitterException exception) {
                Toast.makeText(BaseActivity.this.mContext, "Could not get connected", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(Result<TwitterSession> result) {
            }
        });
    }

    /**
     * Does nothing when no dialog is held.
     */
    protected void dismissConsentDialog() {
        if (this.mConsentDialog != null) {
            this.mConsentDialog.dismiss();
            this.mConsentDialog = null;
        }
    }

    /**
     * Subclasses may override this to choose another theme; setUserTheme reads it during onCreate.
     */
    protected int getActivityTheme() {
        return ThemeChanger.getCurrentTheme();
    }

    @Override
    public View getParentView() {
        // The content root view.
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    protected void initLibraries() {
        // Remote config supplies the list scroll velocity and, when ctn_rate_app_enabled is true,
        // the position given to CTNHelper; getLong is narrowed to int.
        CustomRecyclerView.setVelocityFactor((float) FirebaseRemoteConfig.getInstance().getDouble("ListScrollVelocity"));
        if (FirebaseRemoteConfig.getInstance().getBoolean("ctn_rate_app_enabled")) {
            CTNHelper.init(new CTNHelper.Configuration((int) FirebaseRemoteConfig.getInstance().getLong("ctn_rate_app_position")));
        }
        FeedManager.getInstance().checkSetCache(this, 30, 200, true);
        AnalyticsManager.getInstance().initAnalyticsManager();
        Utils.sendCustomDimensionOnAppLaunch(false);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        this.mActionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        this.mActionMode = mode;
    }

    /**
     * Runs at the end of onCreate, after the theme is set; the shake detector is bound to this
     * activity's lifecycle.
     */
    protected void onActivityCreated() {
        initLibraries();
        FeedbackShakeDetector.attachToActivity(this, getLifecycle());
    }

    protected void onActivityDestroyed() {
        // Callbacks are removed by this activity's hashCode and ads are destroyed by
        // mColombiaTaskId, so both keys must match the ones used when they were registered.
        FeedManager.getInstance().removeCallBacks(hashCode());
        dismissConsentDialog();
        TOIColombiaAdManager.getInstance().destroy(this.mColombiaTaskId);
    }

    protected void onActivityPaused() {
        AppLaunchHitManager.getInstance().onActivityPaused();
        // An exception from the DMP calls only prints a stack trace, and pausing continues.
        try {
            endActionMode();
            DMPUtils.completeDmpSession();
            DMPUtils.pushDmpLoginData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, rebuilds the options menu and is passed to the
        // Facebook and Google helpers; only APP_UPDATE_RESULT_CODE reaches the update manager.
        invalidateOptionsMenu();
        if (requestCode == InAppUpdateManager.APP_UPDATE_RESULT_CODE) {
            getInAppUpdateManager().onActivityResult(resultCode, data, this);
        }
        TOIFacebookUtil.onActivityResult(requestCode, resultCode, data);
        TOIGoogleUtils.onActivityResult(requestCode, resultCode, data);
        try {
            // mLoginButton is null unless callTwitter has run, so this call is wrapped and any
            // exception is only printed.
            this.mLoginButton.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onResume after sendAnalytics; the master-feed check, cache setup, consent check
     * and ad prefetches run on every resume.
     */
    protected void onActivityResumed() {
        DFPAdBooster.getInstance().loadAdConfigIfRequired();
        CtnPrefetchHelper.tryPrefetchExitAd(this.mColombiaTaskId, this);
        AppLaunchHitManager.getInstance().onActivityResumed();
        onResumeSetup();
        TOIFacebookUtil.activateApp(this);
        FeedManager.getInstance().checkSetCache(this, 30, 200, true);
        FeedManager.getInstance().setDebugingEnable(getResources().getBoolean(R.bool.is_lib_debuggable), "FeedManager");
        DMPUtils.pushDmpLoginData();
        checkForConsentDialog();
        TTSManager.getInstance().hitTtsUrl();
        CubeHelper.getInstance().startHittingCubeUrl();
        DFPAdBooster.getInstance().doPrefetchIfRequired();
    }

    protected void onActivityStopped() {
        AppLaunchHitManager.getInstance().onActivityStopped();
    }

    @Override
    public void onBackPressed() {
        try {
            // The exit animation is set before super finishes the activity; an exception from
            // either call is logged and does not crash the app.
            setExitTransition();
            super.onBackPressed();
        } catch (Exception ex) {
            ToiCrashlyticsUtil.logException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hashCode keeps the id distinct for two live instances of the same activity class.
        this.mColombiaTaskId = getClass().getName() + "_" + hashCode();
        // mContext must be set before setUserTheme and onActivityCreated, which both read it.
        this.mContext = this;
        setActivityTransition();
        setOrientation();
        setUserTheme();
        onActivityCreated();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super runs first, then feed, consent and ad cleanup.
        onActivityDestroyed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button is treated as back. Always returns false.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        onActivityPaused();
        // Pairs with checkUpdateValue in onResume, so the update manager is unregistered on every
        // pause.
        getInAppUpdateManager().unRegister();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions != null && permissions.length == 0) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An activity started with isFromThemeSet true replaces the default transition with the
        // enter_from_right/exit_out_right pair.
        if (getIntent().getBooleanExtra("isFromThemeSet", false)) {
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
        }
        sendAnalytics();
        onActivityResumed();
        getInAppUpdateManager().checkUpdateValue(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        onActivityStopped();
    }

    public void perfromClick() {
        // Requires callTwitter to have run first; otherwise mLoginButton is null and this throws
        // NullPointerException.
        this.mLoginButton.performClick();
    }

    public void removeLifeCycleListener(LifecycleObserver lifeCycleListener) {
        if (lifeCycleListener != null) {
            getLifecycle().removeObserver(lifeCycleListener);
        }
    }

    protected void setActivityTransition() {
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    protected void setExitTransition() {
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    protected void setOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void setUserTheme() {
        int activityTheme = getActivityTheme();
        // Status-bar colouring needs Lollipop; on older releases only setTheme runs. Themes other
        // than DefaultTheme and NightModeTheme leave the status-bar colour unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (activityTheme == R.style.DefaultTheme && getWindow() != null) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this.mContext, R.color.statusbar_default));
            }
            if (activityTheme == R.style.NightModeTheme && getWindow() != null) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this.mContext, R.color.statusbar_dark));
            }
        }
        setTheme(activityTheme);
    }
}
