/*
 * Hosts the notification center screen. It reads the stored notification rows, turns each into a
 * list item with an optional footer, and switches between the list, an empty state and a
 * notifications-off state. initView starts requestData, which loads rows in a background job and
 * on completion calls either noItemAvail or populateListView. mArrListAdapterParam is the
 * adapter's shared backing list: prepareAdapterParams rebuilds it, and checkNotificationOffHeader
 * inserts or removes a leading "offline_view" row in it, so each change is followed by
 * notifyDatahasChanged. OnListUpdate tells the owner whether the list is empty, and a local
 * "New_Notification" broadcast, registered while attached, shows a reload bar.
 */
package com.sybezo.reader.app.features.notification.notificationcenter.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.asynctask.TaskManager;
import com.library.basemodels.BusinessObject;
import com.library.db.tables.NotificationTable;
import com.mum.reader.R;
import com.obbenor.recyclerview.MultiItemListView;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.databinding.ViewWrapperMultiNotifListBinding;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.features.notification.NotificationUtil;
import com.sybezo.reader.model.AdCollectionItem;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.Sections;
import com.gartevo.utils.NotificationSettingsUtil;

import java.util.ArrayList;

public class NotificationListWrapperView extends BaseView {

    /**
     * Task id made distinct per instance by appending hashCode to "Notification_Center", and
     * passed into the footer ad request.
     */
    private final String mColombiaTask;
    private MultiItemListView mMultiItemListView;
    private Context mContext;
    private FilterableAdapter mMultiItemRowAdapter;
    private AdapterParams mAdapterParam;
    /**
     * The adapter gets this list by reference and is only told to redraw, so the list is changed
     * in place and is never replaced.
     */
    private ArrayList<AdapterParams> mArrListAdapterParam;
    private OnListUpdate mOnListUpdate;
    private NotificationFooterItemView.OnMenuClicked onMenuClicked;
    private ViewWrapperMultiNotifListBinding mBinding;
    public TextView mNotifDelete;
    public TextView mNotifManage;
    // Shows the "new notifications" bar when a new notification is broadcast
    BroadcastReceiver mNewNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            callNewNotificationBar();
        }
    };
    private DetailAdItem detailAdItem;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow, and read by addFooterAd when it
     * builds the ad request.
     */
    private boolean isViewInFront;

    public NotificationListWrapperView(Context context, OnListUpdate onListUpdate,
                         NotificationFooterItemView.OnMenuClicked onMenuClicked) {
        super(context);
        this.mContext = context;
        this.mOnListUpdate = onListUpdate;
        this.onMenuClicked = onMenuClicked;
        mColombiaTask = "Notification_Center" + hashCode();

        // Ad config may be absent; detailAdItem then stays null and addFooterAd clears the footer
        // instead.
        AdCollectionItem allAds = TOIApplication.getInstance().getExtraAds();
        if (allAds != null) {
            detailAdItem = allAds.getNotificationCenterAds();
        }
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.view_wrapper_multi_notif_list, this, true);
        // Both empty-state panels start hidden until a load decides which state applies.
        mBinding.llNotificaionTurnedOff.setVisibility(GONE);
        mBinding.llNoDataFound.setVisibility(GONE);
        mBinding.listOfflineHeader.offlineTextView.setText("Notifications turned OFF");
        mBinding.listOfflineHeader.tvReadSavedStories.setText("ENABLE NOW");
        mBinding.listOfflineHeader.tvReadSavedStories.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UAirshipUtil.setTagsOnNotiEnable();
            }
        });

        mMultiItemListView = new MultiItemListView(mContext);
        // Pull-to-refresh is off, so reloads come from initView, the RELOAD action of the
        // new-notifications bar, or an item's refresh callback.
        mMultiItemListView.setPullToRefreshEnabled(false);
        mArrListAdapterParam = new ArrayList<>();
        mMultiItemListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-evaluated on every scroll so the header tracks the setting while the screen
                // is open; each call also queries the notification table.
                checkNotificationOffHeader();
            }
        });
        // Registered at construction, while the new-notification receiver is registered only on
        // attach.
        initNetworkStateReceiver();
    }

    private void callNewNotificationBar() {
        if (mBinding.getRoot() != null && mBinding.snackbarNewStories != null) {
            mBinding.snackbarNewStories.getRoot().setVisibility(VISIBLE);
            mBinding.snackbarNewStories.tvMessage.setText("New notifications available");
            mBinding.snackbarNewStories.tvAction.setVisibility(VISIBLE);
            mBinding.snackbarNewStories.tvAction.setText("RELOAD");
            mBinding.snackbarNewStories.tvAction.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mArrListAdapterParam.clear();
                    TOIApplication.getInstance().getNotificationManager().cancelAll();
                    NotificationUtil.resetNotificationCount();
                    // Dropping the adapter makes the next populateListView call
                    // initMultiListAdapter and build a fresh adapter, instead of notifying the old
                    // one.
                    mMultiItemRowAdapter = null;
                    mBinding.snackbarNewStories.getRoot().setVisibility(GONE);
                    if (mOnListUpdate != null)
                        mOnListUpdate.OnListUpdated(false);
                    requestData();
                }
            });
        }
    }

    /**
     * removeAllViews runs first so that a rebuilt adapter after RELOAD does not add a second list
     * view to listContainer.
     */
    private void initMultiListAdapter() {
        mMultiItemRowAdapter = new FilterableAdapter();
        mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
        mMultiItemListView.setAdapter(mMultiItemRowAdapter);
        if (mBinding.listContainer != null) {
            mBinding.listContainer.removeAllViews();
            mBinding.listContainer.addView(mMultiItemListView.getPopulatedView());
        }
    }

    /**
     * Empty state: clears the backing list, reports isListEmpty true, hides the list, then shows
     * the notifications-off panel or the no-data panel depending on the current setting.
     */
    private void noItemAvail() {
        boolean offStatus = NotificationSettingsUtil.isNotificationDisabled();
        if (mArrListAdapterParam != null) {
            mArrListAdapterParam.clear();
            if (mMultiItemRowAdapter != null) {
                mMultiItemRowAdapter.notifyDatahasChanged();
            }
        }
        if (mOnListUpdate != null){
            mOnListUpdate.OnListUpdated(true);
        }
        mBinding.listContainer.setVisibility(GONE);
        if (offStatus){
            mBinding.llNoDataFound.setVisibility(GONE);
            mBinding.llNotificaionTurnedOff.setVisibility(VISIBLE);
            mBinding.tvManageNotification.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UAirshipUtil.setTagsOnNotiEnable();
                    // Re-runs itself after enabling, so the panel switches to no-data once the
                    // setting reads as on; if it still reads as off, the same listener is set
                    // again.
                    noItemAvail();
                }
            });
        }else {
            checkNotificationOffHeader();
            mBinding.llNoDataFound.setVisibility(VISIBLE);
            mBinding.llNotificaionTurnedOff.setVisibility(GONE);
        }
    }

    /**
     * Non-empty state: hides the reload bar and the empty panels, rebuilds the rows, creates the
     * adapter on first use or notifies the existing one, then adds or removes the off header row.
     */
    private void populateListView() {
        if (mBinding.snackbarNewStories != null) {
            mBinding.snackbarNewStories.getRoot().setVisibility(View.GONE);
        }
        mBinding.llNoDataFound.setVisibility(GONE);
        mBinding.listContainer.setVisibility(VISIBLE);
        mBinding.llNotificaionTurnedOff.setVisibility(GONE);

        prepareAdapterParams();
        if (mMultiItemRowAdapter == null) {
            initMultiListAdapter();
        } else {
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
        // This must come after prepareAdapterParams, because that call clears the list and removes
        // any earlier offline_view row.
        checkNotificationOffHeader();
    }

    /**
     * Reads the table again instead of reusing the rows that requestData loaded, and clears and
     * refills the shared list in place.
     */
    private void prepareAdapterParams() {
        NotificationTable notificationTable = new NotificationTable();
        ArrayList<NotificationTable> mListNotifications = notificationTable
                .getAllNotifications(TOIApplication.getInstance().getApplicationContext());
        try {
            mArrListAdapterParam.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        for (int i = 0; i < mListNotifications.size(); i++) {
            // Each row's refresh callback rebuilds the whole backing list from the table and
            // redraws it, for example after one item changes; before the adapter exists it does
            // nothing.
            NotificationItemView notificationItemView = new NotificationItemView(mContext, new IRefreshListener() {
                @Override
                public void onRefresh(BusinessObject item) {
                    if (mMultiItemRowAdapter != null) {
                        prepareAdapterParams();
                        mMultiItemRowAdapter.notifyDatahasChanged();
                    }
                }

                @Override
                public void onCityRefresh(ArrayList<Sections.Section> arrayList, Sections.Section section) {
                    IRefreshListener.super.onCityRefresh(arrayList, section);
                }
            });

            mAdapterParam = new AdapterParams(mListNotifications.get(i), notificationItemView);
            mAdapterParam.setColumnCount(1);
            mArrListAdapterParam.add(mAdapterParam);
        }

        // The footer appears only when there are more than six notifications. With 7 rows there
        // are 7 items plus a footer whose data object is the count 7; with 6 rows there is no
        // footer.
        if (mListNotifications.size() > 6){
            NotificationFooterItemView footerView = new NotificationFooterItemView(mContext, onMenuClicked);
            mAdapterParam = new AdapterParams(mListNotifications.size(), footerView);
            mAdapterParam.setColumnCount(1);
            mArrListAdapterParam.add(mAdapterParam);
        }
    }

    private void requestData() {
        // Loads rows away from the UI flow through TaskManager; onBackGroundTaskCompleted casts
        // the result back to ArrayList and branches on whether it is empty.
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                NotificationTable notificationTable = new NotificationTable();
                return notificationTable
                        .getAllNotifications(TOIApplication.getInstance()
                                .getApplicationContext());
            }

            @Override
            public void onBackGroundTaskCompleted(Object malListBookMark) {
                ArrayList arrayList = (ArrayList) malListBookMark;
                if (arrayList.isEmpty()){
                    noItemAvail();
                }else {
                    populateListView();
                    // populateListView does not report the result itself, so the non-empty case is
                    // reported here.
                    if (mOnListUpdate != null) {
                        mOnListUpdate.OnListUpdated(false);
                    }
                }
            }
        });
    }

    /**
     * Hands the footer ad to the host activity, so mContext must be a ToolBarActivity or the cast
     * throws; with no ad config it passes null to clear the footer.
     */
    public void addFooterAd() {
        if (detailAdItem == null) {
            ((ToolBarActivity) mContext).setFooterAdView(null);
        } else {
            ((ToolBarActivity) mContext).setFooterAdView(new FooterAdRequestItem.Builder(detailAdItem.getFooter())
                    .setViewInFront(isViewInFront)
                    .setCtnAdUnitId(detailAdItem.getCtnFooter())
                    .setColombiaTaskId(mColombiaTask).setScreenTitle("NotificationList")
                    .setContentUrl(detailAdItem.getSecurl()).build());
        }
    }

    /**
     * Keeps the static header and the in-list offline_view row in step with the setting. When
     * notifications are off and the table has rows, it shows the header and prepends an
     * offline_view row unless index 0 already holds one, so there is at most one such row.
     * Otherwise it hides the header and removes a leading offline_view row. Rows are matched by
     * the toString of their data object.
     */
    public void checkNotificationOffHeader() {
        boolean offStatus = NotificationSettingsUtil.isNotificationDisabled();
        NotificationTable notificationTable = new NotificationTable();
        ArrayList<NotificationTable> mListNotifications = notificationTable
                .getAllNotifications(TOIApplication.getInstance()
                        .getApplicationContext());
        if (offStatus && !mListNotifications.isEmpty()) {
            mBinding.listOfflineHeader.offlineHeader.setVisibility(View.VISIBLE);
            if (!mArrListAdapterParam.isEmpty()) {
                if (!mArrListAdapterParam.get(0).getDataObject().toString().equals("offline_view")) {
                    NotificationTopItemView notificationItemView = new NotificationTopItemView(mContext, new com.sybezo.reader.app.features.notification.notificationcenter.view.NotificationTopItemView.OnEnableClick() {
                        @Override
                        public void OnEnableClicked() {
                            checkNotificationOffHeader();
                        }
                    });
                    mAdapterParam = new AdapterParams("offline_view", notificationItemView);
                    mAdapterParam.setColumnCount(1);
                    mArrListAdapterParam.add(0, mAdapterParam);
                    mMultiItemRowAdapter.notifyDatahasChanged();
                }
            }
        } else {
            mBinding.listOfflineHeader.offlineHeader.setVisibility(View.GONE);
            if (!mArrListAdapterParam.isEmpty()) {
                if (mArrListAdapterParam.get(0).getDataObject().toString().equals("offline_view")) {
                    mArrListAdapterParam.remove(0);
                    mMultiItemRowAdapter.notifyDatahasChanged();
                }
            }
        }
    }

    /**
     * Only shows the empty state: it clears the in-memory list and does not touch the notification
     * table.
     */
    public void deleteData() {
        noItemAvail();
    }

    BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged();
        }
    };

    protected void initNetworkStateReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mContext.registerReceiver(mNetworkStateReceiver, filter);
    }

    private void onNetworkStateChanged() {
    }

    /**
     * Starts the first load; call it after construction so that data appears.
     */
    public void initView() {
        requestData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The new-notification receiver is registered only while the view is attached and is
        // removed again on detach.
        isViewInFront = true;
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mNewNotificationReceiver,
                new IntentFilter("New_Notification"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isViewInFront = false;
        // Unregister failures, such as a receiver that is not registered with that manager, are
        // caught and printed, so detaching does not throw.
        if (mNetworkStateReceiver != null) {
            try {
                mContext.unregisterReceiver(mNetworkStateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mNewNotificationReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mNewNotificationReceiver);
                mContext.unregisterReceiver(mNewNotificationReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Receives true from noItemAvail, and false after a non-empty load or when RELOAD is pressed.
     */
    public interface OnListUpdate {
        void OnListUpdated(boolean isListEmpty);
    }
}
