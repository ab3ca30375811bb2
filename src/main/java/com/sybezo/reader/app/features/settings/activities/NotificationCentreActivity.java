/*
 * Shows the notification centre screen: on creation it cancels the system notifications whose ids
 * are stored in the notification table, resets the notification count and places a
 * NotificationCenterView in the layout's container. The view's refresh callback opens
 * PushNotificationListActivity, and each resume asks the view to add its footer ad. An
 * "isFromDeepLink" intent flag changes the analytics screen name and makes back also start
 * NavigationFragmentActivity. showProgressDialog and hideProgressDialog share one mProgressDialog
 * reference.
 */
package com.sybezo.reader.app.features.settings.activities;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.library.basemodels.BusinessObject;
import com.library.db.tables.NotificationTable;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.features.notification.NotificationUtil;
import com.sybezo.reader.app.features.notification.notificationcenter.view.NotificationCenterView;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class NotificationCentreActivity extends ToolBarActivity {
    private NotificationCenterView mNotificationCenterView;
    private ProgressDialog mProgressDialog;
    private boolean isFromDeepLink;

    /**
     * Dismisses the shared dialog without clearing the reference; the next showProgressDialog sees
     * it is no longer showing and replaces it. If dismiss throws, the reference is dropped so a
     * fresh dialog is built next time.
     */
    public void hideProgressDialog() {
        try {
            if (this.mProgressDialog != null) {
                this.mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            this.mProgressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first; when the screen was opened from a deep link,
        // NavigationFragmentActivity is then started, and CLEAR_TOP removes any activities above
        // an existing instance of it in the task.
        super.onBackPressed();
        if (isFromDeepLink) {
            Intent intent = new Intent(this, NavigationFragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWrapperContentView(R.layout.activity_photo_listing);
        setToolbarTitle("Notification Centre");
        // Cancels each stored notification id so those entries no longer show in the status bar
        // once the centre is open; any exception, such as from the table read, is logged and the
        // screen still opens.
        if (TOIApplication.getInstance().getNotificationManager() != null) {
            try {
                NotificationManager nMgr = TOIApplication.getInstance().getNotificationManager();
                ArrayList<NotificationTable> notificationArray = new NotificationTable().getAllNotifications(TOIApplication.getInstance().getApplicationContext());
                // Nothing is cancelled when the list is null or empty or the manager is null.
                if (!(notificationArray == null || notificationArray.size() <= 0 || nMgr == null)) {
                    for (int a = 0; a < notificationArray.size(); a++) {
                        int mUniqueUarId = notificationArray.get(a).getmNotificationUAId();
                        nMgr.cancel(mUniqueUarId);
                    }
                }
            } catch (Exception e) {
                ToiCrashlyticsUtil.logException(e);
            }

        }
        NotificationUtil.resetNotificationCount();

        // The refresh callback ignores the business object it receives and always opens the list
        // screen with "isFromRecommended" set to true.
        mNotificationCenterView = new NotificationCenterView(NotificationCentreActivity.this, new IRefreshListener() {
            @Override
            public void onRefresh(BusinessObject obj) {
                Intent intent = new Intent(mContext, PushNotificationListActivity.class);
                intent.putExtra("isFromRecommended", true);
                startActivity(intent);
            }

            @Override
            public void onCityRefresh(ArrayList<Sections.Section> arrayList, Sections.Section section) {
                // City refresh keeps the interface's default behaviour.
                IRefreshListener.super.onCityRefresh(arrayList, section);
            }


        });
        ((FrameLayout) findViewById(R.id.fl_container_list)).addView(mNotificationCenterView);
        // Defaults to false when the extra is absent; the value is kept in a field because
        // onBackPressed reads it later.
        isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLink", false);
        String gaScreenName = "/notification center";
        if (isFromDeepLink) {
            // For a deep-link launch the name becomes "/notification center/notification".
            gaScreenName = "/notification center" + "/notification";
        }
        AnalyticsManager.getInstance().updateAnalytics(gaScreenName, true);
        showCubeInCurrentScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.mNotificationCenterView != null) {
            // Runs on every resume, including the first one after onCreate.
            this.mNotificationCenterView.addFooterAd();
        }
    }

    public void showProgressDialog(String message) {
        try {
            // Builds a new dialog only when none exists or the current one is hidden, so repeated
            // calls while one is visible do not stack dialogs; it is cancelable so back can close
            // it.
            if (this.mProgressDialog == null || !this.mProgressDialog.isShowing()) {
                this.mProgressDialog = ProgressDialog.show(this, "", message);
                this.mProgressDialog.setCancelable(true);
            }
        } catch (Exception e) {
            this.mProgressDialog = null;
        }
    }
}
