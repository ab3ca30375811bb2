/*
 * A developer-options screen that builds a fixed list of section titles, on/off switches and
 * tap-to-run rows once at creation, but only in debug builds. Taps reach the activity as local
 * broadcasts, and only while it is resumed. The receiver picks a handler by the item's type, and
 * that handler picks an action by the item's title resource id. Switch handlers write to the same
 * preference keys that prepareAdapterParams reads for the starting states, so the list shows the
 * saved values when the screen is opened again.
 */
package com.sybezo.reader.app.features.devoption;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mum.reader.R;
import com.obbenor.recyclerview.CustomRecyclerView;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.PrimeFeedDebugUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.devoption.itemviews.ClickToLaunchItemView;
import com.sybezo.reader.app.features.devoption.itemviews.SwitchItemView;
import com.sybezo.reader.app.features.devoption.itemviews.TitleItemView;
import com.sybezo.reader.app.features.devoption.model.Click2LaunchItem;
import com.sybezo.reader.app.features.devoption.model.SwitchItem;
import com.sybezo.reader.app.features.devoption.model.TitleItem;
import com.sybezo.reader.app.features.login.activities.UserSessionInfoActivity;
import com.sybezo.reader.app.features.notification.NotificationUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class DevOptionActivity extends ToolBarActivity {
    private CustomRecyclerView customRecyclerView;
    /**
     * Set only in debug builds, so it stays null otherwise; onPause and onResume test it to skip
     * the broadcast receiver.
     */
    private Context mContext;
    /**
     * Rows in display order, each pairing a model with the shared item view that renders it;
     * filled once by prepareAdapterParams.
     */
    private ArrayList<AdapterParams> recycleAdapterParams = new ArrayList<>();
    private FilterableAdapter adapter;

    private TitleItemView titleItemView;
    private SwitchItemView switchItemView;
    private ClickToLaunchItemView clickToLaunchItemView;
    protected static int mTheme;

    /**
     * Needs mContext and the content view set first; the item views must exist before
     * prepareAdapterParams because every row holds a reference to one of them, and the list must
     * be filled before it is handed to the adapter.
     */
    private void InitUI() {
        customRecyclerView = (CustomRecyclerView) findViewById(R.id.rv_info);
        customRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        titleItemView = new TitleItemView(mContext);
        switchItemView = new SwitchItemView(mContext);
        clickToLaunchItemView = new ClickToLaunchItemView(mContext);
        adapter = new FilterableAdapter();
        prepareAdapterParams();
        adapter.setAdapterParams(recycleAdapterParams);
        customRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChanger.onActivityCreateSetTheme(this);
        setWrapperContentView(R.layout.activity_dev_option);
        setToolbarTitle("Developer Options");
        // In other builds the layout and toolbar are still shown, but the list stays empty and no
        // receiver is registered.
        if (Utils.isDebugBuild()) {
            mContext = this;
            InitUI();
        }
    }

    /**
     * Reads the tapped item from the "sourse" extra; switch items also carry their new state in
     * EXTRA_IS_CHECKED, which defaults to false when absent.
     */
    private BroadcastReceiver clickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Serializable serializableExtra = intent.getSerializableExtra("sourse");
                // The two type checks are independent; an extra of any other type, or none, is
                // ignored.
                if (serializableExtra instanceof SwitchItem) {
                    boolean isChecked = intent.getBooleanExtra("EXTRA_IS_CHECKED", false);
                    onSwitchItemClicked((SwitchItem) serializableExtra, isChecked);
                }
                if (serializableExtra instanceof Click2LaunchItem) {
                    onClick2LaunchItemClicked((Click2LaunchItem) serializableExtra);
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if (mContext != null) {
            // Paired with registration in onResume, so taps are handled only while the screen is
            // in the foreground.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(clickReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mContext != null) {
            // Only local broadcasts with exactly this action reach clickReceiver.
            LocalBroadcastManager.getInstance(mContext).registerReceiver(clickReceiver,
                    new IntentFilter("com.sybezo.reader.activities.CALL_CLICK_EVENT"));
        }
    }

    /**
     * Null items and non-positive ids are ignored, and ids without a case do nothing; for example,
     * the reset row built with lbl_reset_prime calls PrimeFeedDebugUtil.resetPrimeStatus.
     */
    private void onClick2LaunchItemClicked(Click2LaunchItem clickToLaunchItem) {
        if (clickToLaunchItem == null || clickToLaunchItem.getTitleResId() <= 0) {
            return;
        }
        switch (clickToLaunchItem.getTitleResId()) {
            case R.string.lbl_user_session_info:
                ActivityLaunchHelper.launchActivity(this, UserSessionInfoActivity.class);
                break;
            case R.string.lbl_reset_prime:
                PrimeFeedDebugUtil.resetPrimeStatus(mContext);
                break;
        }
    }

    /**
     * Null items and non-positive ids are ignored; the debug-feed and DFP switches store isChecked
     * asynchronously under "debug_feed" and "KEY_DFP_AD_ENABLED", and the push switch passes it to
     * NotificationUtil.
     */
    private void onSwitchItemClicked(SwitchItem switchItem, boolean isChecked) {
        if (switchItem == null || switchItem.getTitleResId() <= 0) {
            return;
        }
        switch (switchItem.getTitleResId()) {
            case R.string.lbl_enable_debug_feed:
                TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "debug_feed", isChecked);
                break;
            case R.string.lbl_dfp_ad_enabled:
                TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "KEY_DFP_AD_ENABLED", isChecked);
                break;
            case R.string.lbl_push_disabled:
                NotificationUtil.setPushDisabled(mContext, isChecked);
                break;
        }
    }

    /**
     * Rows are added in display order, with each title followed by its items; starting switch
     * states come from the keys onSwitchItemClicked writes, defaulting to false for debug feed and
     * true for DFP ads.
     */
    private void prepareAdapterParams() {

        recycleAdapterParams.add(new AdapterParams(new TitleItem(R.string.lbl_feed), titleItemView));
        boolean isDebugFeed = TOISharedPreferenceUtil.getBoolPrefrences(mContext, "debug_feed", false);
        recycleAdapterParams.add(new AdapterParams(new SwitchItem(R.string.lbl_enable_debug_feed, isDebugFeed), switchItemView));
        recycleAdapterParams.add(new AdapterParams(new TitleItem(R.string.lbl_dfp_ad), titleItemView));
        boolean isDfpAdEnabled = TOISharedPreferenceUtil.getBoolPrefrences(mContext, "KEY_DFP_AD_ENABLED", true);
        recycleAdapterParams.add(new AdapterParams(new SwitchItem(R.string.lbl_dfp_ad_enabled, isDfpAdEnabled), switchItemView));
        recycleAdapterParams.add(new AdapterParams(new TitleItem(R.string.lbl_push_notificaion), titleItemView));
        recycleAdapterParams.add(new AdapterParams(new SwitchItem(R.string.lbl_push_disabled, NotificationUtil.isPushDisabled()), switchItemView));
        recycleAdapterParams.add(new AdapterParams(new SwitchItem(R.string.lbl_push_disabled, NotificationUtil.isPushDisabled()), switchItemView));
        recycleAdapterParams.add(new AdapterParams(new TitleItem(R.string.lbl_sso_login), titleItemView));
        recycleAdapterParams.add(new AdapterParams(new Click2LaunchItem(R.string.lbl_user_session_info, R.string.click_to_user_session_info), clickToLaunchItemView));
        recycleAdapterParams.add(new AdapterParams(new TitleItem(R.string.lbl_reset_prime), titleItemView));
        // Built with lbl_reset_prime, the id onClick2LaunchItemClicked switches on to reset prime
        // status.
        recycleAdapterParams.add(new AdapterParams(new Click2LaunchItem(R.string.lbl_reset_prime, R.string.lbl_reset_prime), clickToLaunchItemView));

    }

}
