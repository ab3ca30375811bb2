/*
 * Base screen for the SDK's activities. onCreate applies a theme id saved in preferences, copies
 * the theme's colors into fields, registers a connectivity broadcast receiver and installs a crash
 * handler. It also builds the image base URL that both loadImage helpers put in front of every
 * path. The receiver registered in onCreate is unregistered in onDestroy, so the two calls must
 * stay paired. A static flag shared by every instance is set in onResume and cleared in onPause.
 * startActivity, startActivityForResult and finish each add a slide animation when
 * animationEnabled is true.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.callbacks.ConnectivityListener;
import com.bralatro.android.timesprimesdk.connectivity.NetworkReceiver;
import com.bralatro.android.timesprimesdk.constants.ApiConstants;
import com.bralatro.android.timesprimesdk.constants.ImageConstants;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.utils.CrashHandler;
import com.bralatro.android.timesprimesdk.utils.PreferencesHelper;

public class BaseActivity2 extends AppCompatActivity {
    /**
     * This flag is shared by every instance, not kept per screen. When one screen pauses and the
     * next resumes, the later call decides what isActivityVisible returns.
     */
    private static boolean resumed;
    protected NetworkReceiver connectivityReceiver;
    /**
     * Built in onCreate and null before it. Each loadImage call joins it directly to a relative
     * path, so it ends with a slash.
     */
    protected String imageBaseUrl;
    protected String titleText;
    protected String subtitleText;
    protected String footerText;
    protected int primaryColor;
    protected int alertColor;
    protected int primaryTextColor;
    protected int ctaPrimaryColor;
    protected int tertiaryTextColor;
    protected int baseTextColor;
    protected int themeColor;
    /**
     * Set by loadThemeColors. Start and end alpha are both 0.1 and the duration is 0, so a view
     * drops to 10% opacity at once; fillAfter keeps it there.
     */
    protected AlphaAnimation dimAnimation;
    protected boolean animationEnabledDefault = false;
    /**
     * Gates enterTransition and exitTransition. A subclass can set it false to open and close
     * screens without the slide animations.
     */
    protected boolean animationEnabled = true;

    public static boolean isActivityVisible() {
        return resumed;
    }

    public static void markResumed() {
        resumed = true;
    }

    public static void markPaused() {
        resumed = false;
    }

    private void installCrashHandler() {
        // Installation is skipped when a CrashHandler is already the default, so creating several
        // screens does not replace one handler with another. The handler is process-wide and
        // outlives this activity.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext()));
        }
    }

    private void lockPortraitBelowOreo() {
        // Below API 26 the screen is forced to portrait. On 26 and above, whatever orientation the
        // manifest or theme requests is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver =
                new NetworkReceiver();
        // The field keeps this receiver so onDestroy can unregister the same instance. Each time a
        // screen is created, it gets a new receiver.
        registerReceiver(connectivityReceiver, filter);
    }

    private void showUpNavigation() {
        // Activities whose theme has no action bar get null here, and the up arrow is simply not
        // shown.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void loadThemeColors() {
        // One TypedValue is reused for every lookup. Each field copies data right after its
        // resolveAttribute call, before the next call overwrites it.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();

        theme.resolveAttribute(R.attr.primary_color, typedValue, true);
        primaryColor = typedValue.data;

        theme.resolveAttribute(R.attr.alert_color, typedValue, true);
        alertColor = typedValue.data;

        theme.resolveAttribute(R.attr.primary_text_color, typedValue, true);
        primaryTextColor = typedValue.data;

        theme.resolveAttribute(R.attr.cta_primary_color, typedValue, true);
        ctaPrimaryColor = typedValue.data;

        theme.resolveAttribute(R.attr.tertiary_text_color, typedValue, true);
        tertiaryTextColor = typedValue.data;

        theme.resolveAttribute(R.attr.secondary_text_color, typedValue, true);

        theme.resolveAttribute(R.attr.base_text_color, typedValue, true);
        baseTextColor = typedValue.data;
        // themeColor starts as the primary color; no separate attribute is read for it here.
        themeColor = primaryColor;

        dimAnimation = new AlphaAnimation(0.1f, 0.1f);
        dimAnimation.setDuration(0);
        dimAnimation.setFillAfter(true);
    }

    protected void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        View fv = activity.getCurrentFocus();
        // When no view has focus, a new unattached View provides the token. The call then still
        // runs instead of dereferencing null.
        if (fv == null) {
            fv = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(fv.getWindowToken(), 0);
        }
    }

    protected void tintImage(ImageView imageView) {
        // Uses the base text color resolved in loadThemeColors. Before onCreate that field still
        // holds the default 0.
        imageView.setColorFilter(baseTextColor);
    }

    protected void loadImage(ImageView imgView, ImageConstants imgCons) {
        // The URL is imageBaseUrl followed by the string form of imgCons. For example, a base of
        // "host/folder/" and a value that prints as "logo.png" loads "host/folder/logo.png".
        Glide.with(getApplicationContext())
                .load(imageBaseUrl + imgCons)
                .into(imgView);
    }

    @Override
    public void finish() {
        // overridePendingTransition has to follow finish for the slide-out to apply to this
        // closing screen, so this order matters.
        super.finish();
        exitTransition();
    }

    protected void loadImage(ImageView imgView, String srcUrl) {
        // Works like the other overload, so srcUrl must be a path relative to imageBaseUrl; the
        // base is always prefixed to it.
        Glide.with(getApplicationContext())
                .load(imageBaseUrl + srcUrl)
                .into(imgView);
    }

    protected void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void enterTransition() {
        if (animationEnabled) {
            overridePendingTransition(R.anim.slide_from_right,
                    R.anim.slide_to_left);
        }
    }

    protected void exitTransition() {
        if (animationEnabled) {
            overridePendingTransition(R.anim.slide_from_left,
                    R.anim.slide_to_right);
        }
    }

    protected void toggleKeyboard() {
        // Does nothing when no view has focus. Otherwise it shows the keyboard if hidden and hides
        // it if shown.
        View fv = getCurrentFocus();
        if (fv != null) {
            InputMethodManager imm =
                    (InputMethodManager)
                            getSystemService(
                                    INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInputFromWindow(
                        fv.getApplicationWindowToken(),
                        InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored theme is applied before loadThemeColors, so the resolved colors come from
        // that theme.
        applyStoredTheme();
        showUpNavigation();
        registerConnectivityReceiver();
        lockPortraitBelowOreo();
        installCrashHandler();
        loadThemeColors();
        // For a static URL S and an image folder F, the base becomes S + F + "/".
        imageBaseUrl =
                ApiConstants.androidStaticUrl +
                        AppUtils.getImageFolder(getApplicationContext()) + "/";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters whatever connectivityReceiver holds, which onCreate set to the receiver it
        // registered.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back. super still runs afterwards, and its return value is what
        // this method returns.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the shared visibility flag and hides any open keyboard as the screen leaves the
        // foreground.
        markPaused();
        hideKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        markResumed();
    }

    protected void applyStoredTheme() {
        PreferencesHelper prefsHelper = new PreferencesHelper(this);
        // A stored 0 means no style. That is the same miss value of getIdentifier that
        // setCustomTheme refuses to save; any other value is passed to setTheme as a style
        // resource id.
        if(prefsHelper.readInt("STYLE_NAME") != 0){
            setTheme(prefsHelper.readInt("STYLE_NAME"));
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch from a subclass gets the slide-in animation, because the pending transition
        // is set right after the start call.
        super.startActivity(intent);
        enterTransition();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        enterTransition();
    }

    public void onConnectionEvent(ConnectivityListener listener) {
    }

    /** The screen that hears the connectivity changes of the receiver. */
    protected void setNetworkListener(ConnectivityListener listener) {
        // The field is static on NetworkReceiver, so whichever screen called this last is the one
        // every receiver refers to.
        NetworkReceiver.listener = listener;
    }

    protected void registerConnectivityListener(ConnectivityListener listener) {
        setNetworkListener(listener);
    }
}
