/*
 * Builds the notification center screen. It inflates the common list layout, puts a
 * NotificationListWrapperView into the layout's parent container, and routes the footer actions.
 * The footer's manage action and the wrapper's mNotifManage label both call the given
 * IRefreshListener with null. The delete action asks for confirmation, then wipes the stored
 * notifications, the wrapper's data and the posted notifications. The constructor's steps must run
 * in order, because each one reads a field that the step before it set.
 */
package com.sybezo.reader.app.features.notification.notificationcenter.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.library.db.tables.NotificationTable;
import com.mum.reader.R;
import com.sybelix.dialogs.AlertDialogUtil;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.databinding.CommonNewsListBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.utils.Utils;

import java.util.List;

public class NotificationCenterView extends MultiListWrapperView {

    private CommonNewsListBinding mBinding;
    private NotificationListWrapperView mNotificationListWrapperView;
    private IRefreshListener iRefreshListener;
    private RelativeLayout mLlListContainer;

    public NotificationCenterView(FragmentActivity context, final IRefreshListener refreshListener) {
        super(context);
        iRefreshListener = refreshListener;
        setShowFullScreenOffline(true);
        // The last argument attaches the inflated layout to this view, so mBinding's views become
        // its children.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.common_news_list, this, true);
        initUIFirstTime();
        // Runs after initUIFirstTime because it reads mNotificationListWrapperView, which
        // setOnPageCreation creates; reversing the order would dereference null.
        setNotificationAction();
    }

    /**
     * Shows a yes/no dialog with an empty title. Only the OK path logs the event and deletes, and
     * cancelling does nothing.
     */
    private void deleteFunctionality() {
        AlertDialogUtil alertDialog = new AlertDialogUtil(mContext);
        alertDialog.showAlertDialog(
                "", "Are you sure?", true,
                "Yes", "No",
                new AlertDialogUtil.OnAlertDialogListener() {
                    @Override
                    public void onOkListner(String data) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("notification", "Clear All", "Notification Center");
                        deleteList();

                    }

                    @Override
                    public void onCancelListner() {

                    }


                }
        );
    }

    /**
     * Loads every stored row first, so when the table is already empty nothing is cleared and
     * neither the wrapper nor the posted notifications are touched.
     */
    private void deleteList() {
        List<com.library.db.tables.NotificationTable> list = new NotificationTable().getAllNotifications(TOIApplication.getInstance().getApplicationContext());
        if (!list.isEmpty()) {
            new NotificationTable().clearData(TOIApplication.getInstance().getApplicationContext());
            // mNotificationListWrapperView is always set by this point, because the constructor
            // builds it before any click can reach here.
            mNotificationListWrapperView.deleteData();
            Utils.clearAllNotifications();
        }
    }

    /**
     * Each call builds a new wrapper, and the result is kept only by setOnPageCreation. The
     * list-update callback is ignored. The footer's manage button logs an event and then asks for
     * a refresh, and its delete button goes through the confirmation dialog.
     */
    private NotificationListWrapperView getWrapperView() {
        return new NotificationListWrapperView(mContext, new NotificationListWrapperView.OnListUpdate() {
            @Override
            public void OnListUpdated(boolean b) {
            }
        }, new NotificationFooterItemView.OnMenuClicked() {
            @Override
            public void onManage() {
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("notification", "Manage Now", "Notification Center");
                iRefreshListener.onRefresh(null);
            }

            @Override
            public void onDelete() {
                deleteFunctionality();
            }
        });

    }


    private void initUIFirstTime() {
        // Must be assigned before setOnPageCreation, which adds the wrapper to this container.
        mLlListContainer = mBinding.llParentHomelist;
        setOnPageCreation();
    }


    @Override
    public void addFooterAd() {
        // The null check makes a call made before setOnPageCreation has run do nothing.
        if (mNotificationListWrapperView != null) {
            mNotificationListWrapperView.addFooterAd();
        }
    }

    protected void setNotificationAction() {
        // The label may be absent, in which case no listener is set and only the footer's manage
        // button triggers a refresh.
        TextView notifManage = mNotificationListWrapperView.mNotifManage;
        if (notifManage != null) {
            notifManage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    iRefreshListener.onRefresh(null);
                }
            });
        }
    }

    protected void setOnPageCreation() {
            mNotificationListWrapperView = getWrapperView();
            // initView runs before addView, so the wrapper is set up before it joins the layout.
            mNotificationListWrapperView.initView();
            mLlListContainer.addView(mNotificationListWrapperView);
    }


}
