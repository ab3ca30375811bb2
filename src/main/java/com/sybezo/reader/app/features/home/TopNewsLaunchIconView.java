/*
 * Shows an add-to-home-screen prompt whose two buttons are wired in onFinishInflate: one declines
 * and the other asks for the launcher install-shortcut permission. Accepting registers this view
 * with the hosting CallbackActivity for permission results and calls
 * ActivityCompat.requestPermissions. onRequestPermissionsResult then re-checks the permission and
 * either broadcasts an install-shortcut intent and hides the prompt, or takes the decline path.
 * Each button click logs an analytics event, and hiding only notifies the callback passed to
 * setCrossClicked.
 */
package com.sybezo.reader.app.features.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.sybelix.R;
import com.sybelix.permission.PermissionUtil;
import com.sybezo.reader.activities.CallbackActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.detail.views.RateTheAppRecyclerViewFlat;

public class TopNewsLaunchIconView extends LinearLayout implements CallbackActivity.ActivityonRequestPermissionsResultCallback {
    /**
     * Request code for the shortcut permission request; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    public static int REQUEST_CODE_PERMISSIONS = 2012;

    /**
     * Host callback that hideView fires to remove this prompt; it stays null until setCrossClicked
     * is called, and hiding does nothing while it is null.
     */
    private RateTheAppRecyclerViewFlat.OnCrossClicked mCrossClicked;
    private Context mContext;

    public TopNewsLaunchIconView(Context context) {
        super(context);
        // mContext keeps whatever Utils.scanForActivity returns, and the instanceof
        // CallbackActivity checks below decide whether permission callbacks can be registered with
        // it at all.
        mContext = Utils.scanForActivity(context);
    }

    public TopNewsLaunchIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = Utils.scanForActivity(context);
    }

    public TopNewsLaunchIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = Utils.scanForActivity(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // In this class only this method removes the registration made in showLocationPopup, so
        // without it the activity would keep a reference to a detached view.
        if(mContext instanceof CallbackActivity) {
            CallbackActivity activity = ((CallbackActivity) mContext);
            activity.unRegisteronRequestPermissionsResultCallback(this);
        }
    }

    /**
     * Builds the launcher install-shortcut broadcast from three parts: the app's launch intent,
     * the app name as the label and the circular icon resource.
     */
    private void addShortcut(Context context) {
        final String shortcutName = context.getResources().getString(R.string.app_name);
        Intent mainIntent = getMainIntent(context);
        // NEW_TASK is needed because the shortcut starts the app from outside any task; CLEAR_TOP
        // closes activities above an already running launch activity.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        final Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        addIntent.putExtra(
                Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), com.mum.reader.R.mipmap.icon_circular));
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        // duplicate=false asks the launcher not to add a second shortcut when one already exists.
        addIntent.putExtra("duplicate", false);
        context.getApplicationContext().sendBroadcast(addIntent);
    }

    private Intent getMainIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    private void hideView() {
        if (mCrossClicked != null) {
            mCrossClicked.OnCrossClicked();
        }
    }

    private void initViews() {
        // Both ids must exist in the inflated layout, since a missing view gives null and the
        // setOnClickListener call below would throw.
        View txtNotNow = findViewById(com.mum.reader.R.id.txtNotNow);
        View txtGoodIdea = findViewById(com.mum.reader.R.id.txtGoodIdea);
        txtNotNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDenied();
            }
        });

        txtGoodIdea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocationPopup();
            }
        });
    }

    private void permissionDenied() {
        // The decline path, also taken when the permission is not granted, logs "deny", writes 0
        // to home_shortcut_shown_at asynchronously, then hides the prompt.
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("plugs", "Add to home", "deny");
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "home_shortcut_shown_at", 0L);
        hideView();
    }

    private void showLocationPopup() {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("plugs", "Add to home", "allow");
        // Registration has to happen before the request so the activity can route the result back
        // here; if the host is not a CallbackActivity, this view gets no result.
        if(mContext instanceof CallbackActivity) {
            CallbackActivity activity = ((CallbackActivity) mContext);
            activity.registeronRequestPermissionsResultCallback(this);
        }
        ActivityCompat.requestPermissions(Utils.scanForActivity(mContext), new String[]{"com.android.launcher.permission.INSTALL_SHORTCUT"},
                REQUEST_CODE_PERMISSIONS);
    }


    /**
     * Switch-based click handler with the same mapping as the listeners in initViews: txtNotNow
     * declines and txtGoodIdea starts the permission request.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case com.mum.reader.R.id.txtNotNow:
                permissionDenied();
                break;
            case com.mum.reader.R.id.txtGoodIdea:
                showLocationPopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation is finished, so listeners are attached here and
        // not in the constructors.
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Checks the live permission state rather than grantResults, so the outcome follows
            // what PermissionUtil reports at this moment.
            if (PermissionUtil.checkPermission(mContext, "com.android.launcher.permission.INSTALL_SHORTCUT") == PackageManager.PERMISSION_GRANTED) {
                addShortcut(mContext);
                // On grant the shortcut is added and the prompt hidden without writing
                // home_shortcut_shown_at, which only the decline path sets.
                hideView();
            } else {
                permissionDenied();
            }
        }
    }

    public void setCrossClicked(RateTheAppRecyclerViewFlat.OnCrossClicked onCrossClicked) {
        mCrossClicked = onCrossClicked;
    }
}
