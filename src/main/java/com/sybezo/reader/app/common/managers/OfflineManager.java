/*
 * Keeps the user's choice of network types on which stories may be prefetched. The choice is
 * stored in the PREFETCH_STORIES_STATUS preference as the chosen NETWORK_TYPES labels joined with
 * no separator. isPrefetchEnabledOnCurrentNetwork tests the current network class against that
 * string. showNetworkSettingDialog edits it through a multi-choice dialog whose OK button rewrites
 * the string, passes the chosen indices to UAirshipUtil and reports the new value to a callback.
 * Both paths carry over the older boolean PREFETCH_SETTING: when it was off and no new value
 * exists, only the first network type is stored.
 */
package com.sybezo.reader.app.common.managers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;

import java.util.ArrayList;

public class OfflineManager {

    /**
     * Stored when every type is unticked, so the key is non-empty and not read as the empty "allow
     * everything" state.
     */
    public static final String NO_SETTING = "no_settings";
    /**
     * Dialog labels. Their order is the index shared by the flag array and by the selection list
     * passed to the tag update.
     */
    private static String[] NETWORK_TYPES = NetworkUtil.getNetworkTypes(true);
    private static OnOfflineCacheCall mOnOfflineCacheCall;

    /**
     * Returns true when nothing is stored or the network class is unknown; otherwise it does a
     * substring test. For example, with labels 0 and 2 stored, a class equal to label 1 fails
     * unless that text occurs inside the stored string.
     */
    public static boolean isPrefetchEnabledOnCurrentNetwork(Context context) {
        String networkClass = NetworkUtil.getNetworkClass(context, true);

        String networkTypes = TOISharedPreferenceUtil.getStringPrefrences(context, "PREFETCH_STORIES_STATUS");
        // Migrate the old on/off prefetch setting to the per-network setting
        if (TextUtils.isEmpty(networkTypes)
				&& TOISharedPreferenceUtil.prefrencesContains(context, "PREFETCH_SETTING")) {
            // Only a legacy false migrates. A legacy true leaves the key empty, which the check
            // below treats as every network allowed.
            if (!TOISharedPreferenceUtil.getBoolPrefrences(context, "PREFETCH_SETTING", false)) {
                networkTypes = NETWORK_TYPES[0];
                TOISharedPreferenceUtil.writeToPrefrencesAsync(context, "PREFETCH_STORIES_STATUS", networkTypes);
            }
        }

        if (TextUtils.isEmpty(networkTypes) || TextUtils.isEmpty(networkClass))
            return true;
        return networkTypes.contains(networkClass);
    }

    /**
     * Flags {true, false, true} store NETWORK_TYPES[0] + NETWORK_TYPES[2] and return [0, 2]. With
     * no flags set, NO_SETTING is stored and an empty list is returned.
     */
    private static ArrayList<Integer> setPrefetchSettings(Context context, boolean[] netItemStatus2Change) {
        ArrayList<Integer> selectedItems = new ArrayList<>();
        StringBuilder networkTypes = new StringBuilder();
        for (int i = 0; i < netItemStatus2Change.length; i++) {
            if (netItemStatus2Change[i]) {
                selectedItems.add(i);
                networkTypes.append(NETWORK_TYPES[i]);
            }
        }

        if (TextUtils.isEmpty(networkTypes.toString())) {
            networkTypes = new StringBuilder(NO_SETTING);
        }

        TOISharedPreferenceUtil.writeToPrefrencesAsync(context, "PREFETCH_STORIES_STATUS", networkTypes.toString());
        return selectedItems;
    }

    public static void showNetworkSettingDialog(final Context context,
                                                final OnOfflineReadingCall onOfflineReadingCall) {

        // Both branches log the same screen; other contexts log nothing.
        if(context instanceof BaseActivity)
            AnalyticsManager.getInstance().updateAnalytics("/settings/offline",false);
        else if(context instanceof ToolBarActivity)
            AnalyticsManager.getInstance().updateAnalytics("/settings/offline",false);

        // These flags pair by index with NETWORK_TYPES. They start ticked so that an empty
        // preference shows every type enabled.
        final boolean[] netItemStatus2Change = {true, true, true};

        String networkTypes = TOISharedPreferenceUtil.getStringPrefrences(context, "PREFETCH_STORIES_STATUS");
        if (!TextUtils.isEmpty(networkTypes)) {
            for (int i = 0; i < NETWORK_TYPES.length; i++) {
                if (!networkTypes.contains(NETWORK_TYPES[i]))
                    netItemStatus2Change[i] = false;
            }
        } else if (TOISharedPreferenceUtil.prefrencesContains(context, "PREFETCH_SETTING")
                && !TOISharedPreferenceUtil.getBoolPrefrences(context, "PREFETCH_SETTING", false)) {
            TOISharedPreferenceUtil.writeToPrefrencesAsync(context, "PREFETCH_STORIES_STATUS",
                    NETWORK_TYPES[0]);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A non-cancelable dialog closes only through OK or Cancel. Cancel discards any ticks,
        // since the flag array is local to this call.
        builder.setCancelable(false);
        builder.setTitle(TOIApplication.getInstance().getApplicationContext().getResources().getString(R.string.menu_prefetch))
                .setMultiChoiceItems(NETWORK_TYPES, netItemStatus2Change, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // This only edits the local array; nothing is stored until OK.
                        netItemStatus2Change[which] = isChecked;
                    }
                })
                .setPositiveButton(TOIApplication.getInstance().getApplicationContext().getResources().getString(R.string.lbl_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selection is saved first, then passed to the tags, and the callback
                        // finally reads back the stored string.
                        ArrayList<Integer> tagFlags = setPrefetchSettings(context, netItemStatus2Change);
                        UAirshipUtil.setPrefetchUATags(tagFlags);
                        dialog.dismiss();

                        if (onOfflineReadingCall != null)
                            onOfflineReadingCall
                                    .onOfflineReadingCall(TOISharedPreferenceUtil.getStringPrefrences(context, "PREFETCH_STORIES_STATUS"));
                    }
                }).setNegativeButton(TOIApplication.getInstance().getApplicationContext().getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();

    }

    /**
     * Receives the PREFETCH_STORIES_STATUS value read after OK, which may be NO_SETTING.
     */
    public interface OnOfflineReadingCall {
        void onOfflineReadingCall(String data);
    }

    public interface OnOfflineCacheCall {
        void onOfflineCacheSuccess(BusinessObject businessObject);

        void onOfflineCacheFail();
    }


}
