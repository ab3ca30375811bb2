/*
 * Preference-backed helpers for the brief feature: whether and when the user opened briefs,
 * 24-hour dismissal windows for two prompts, and making the Briefs tab the default home tab. Flags
 * and times are stored through TOISharedPreferenceUtil, and each expiry check compares elapsed
 * milliseconds with 24 hours. setBriefHomeAsDefault reorders and saves the stored tab list, shows
 * a spinner for a second, then starts NavigationFragmentActivity with an extra that
 * hasActivityStartedSettingBriefAsHome reads back.
 */
package com.sybezo.reader.app.features.brief;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BriefUtils {
    public static final String TAG = "BriefUtils";
    private static final String KEY_ACCESSED_BY_THE_USER = "key_accessed_by_the_user";
    private static final String KEY_LAST_ACCESSED_TIME = "key_last_accessed_time";
    private static final String KEY_GO_TO_BRIEFS_CLOSE_TIME = "key_go_to_briefs_close_time";
    private static final String KEY_SET_BRIEFS_AS_HOME_CLOSE_TIME = "key_set_briefs_as_home_close_time";
    private static final String KEY_LAST_SEEN_RESPONSE = "key_last_seen_response";

    /**
     * Matches by substring, not equality: for ["Top-01", "Briefs-01x"] and "Briefs-01" it returns
     * 1; -1 when nothing matches.
     */
    private static int getPositionForSection(ArrayList<String> arrayList, String str) {
        int i = 0;
        for (String next : arrayList) {
            if (next.contains(str)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Reads the extra put by setBriefHomeAsDefault; a context that is not an Activity, a missing
     * intent or missing extras give false.
     */
    public static boolean hasActivityStartedSettingBriefAsHome(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity act = (Activity) context;
        if (act.getIntent() == null) {
            return false;
        }
        if (act.getIntent().getExtras() == null) {
            return false;
        }
        return act.getIntent().getExtras().getBoolean("key_brief_set_as_default");
    }

    public static boolean hasBriefAccessedByUser(Context context) {
        return TOISharedPreferenceUtil.getBoolPrefrences(context, KEY_ACCESSED_BY_THE_USER, false);
    }

    public static boolean hasBriefAccessedByUserLast24Hours(Context context) {
        long lastTime = TOISharedPreferenceUtil.getLongPrefrences(context, KEY_LAST_ACCESSED_TIME);
        // Strict less-than: an access 23 hours ago gives true, one exactly 24 hours ago gives
        // false.
        return System.currentTimeMillis() - lastTime < TimeUnit.HOURS.toMillis(24);
    }

    public static boolean hasBriefSetAsDefault(Context context) {
        return "Briefs-01".equalsIgnoreCase(TOISharedPreferenceUtil.getStringPrefrences(context, "default_section"));
    }

    public static boolean isBriefAsDefaultEnabled() {
        return false;
    }

    public static boolean isGoToBriefsCloseExpired(Context context) {
        // The 0L default makes the elapsed time huge, so a prompt never closed counts as expired;
        // exactly 24 hours also counts as expired.
        long lastTime = TOISharedPreferenceUtil.getLongPrefrences(context, KEY_GO_TO_BRIEFS_CLOSE_TIME, 0L);
        return System.currentTimeMillis() - lastTime >= TimeUnit.HOURS.toMillis(24);
    }

    public static boolean isSetBriefsAsHomeCloseExpired(Context context) {
        long lastTime = TOISharedPreferenceUtil.getLongPrefrences(context, KEY_SET_BRIEFS_AS_HOME_CLOSE_TIME, 0L);
        return System.currentTimeMillis() - lastTime >= TimeUnit.HOURS.toMillis(24);
    }

    /**
     * Stores the current time, which keeps isGoToBriefsCloseExpired false for the next 24 hours.
     */
    public static void markAsClosedForGoToBriefs(Context context) {
        TOISharedPreferenceUtil.writeToPrefrences(context, KEY_GO_TO_BRIEFS_CLOSE_TIME, System.currentTimeMillis());
    }

    public static void markAsClosedForSetBriefsAsHome(Context context) {
        TOISharedPreferenceUtil.writeToPrefrences(context, KEY_SET_BRIEFS_AS_HOME_CLOSE_TIME, System.currentTimeMillis());
    }

    /**
     * Moves the first tab containing "Briefs-01" to the front, e.g. [A, Briefs-01, C] becomes
     * [Briefs-01, A, C]. With no such tab nothing is saved and no dialog is shown.
     */
    public static void setBriefHomeAsDefault(final Activity act, boolean betaTest) {
        ArrayList<String> homeTabs = (ArrayList<String>) TOISharedPreferenceUtil.getObjectPrefrences(act.getApplicationContext(), "HOME_TABS");
        int briefPosition = getPositionForSection(homeTabs, "Briefs-01");
        if (briefPosition == -1) {
            return;
        }
        String tab = homeTabs.get(briefPosition);
        homeTabs.remove(tab);
        homeTabs.add(0, tab);
        // Both preferences are saved before the delayed restart, so the new activity reads the
        // updated default and order.
        TOISharedPreferenceUtil.writeToPrefrences(act.getApplicationContext(), "default_section", "Briefs-01");
        TOISharedPreferenceUtil.writeObjectToPrefrences(act.getApplicationContext(), homeTabs, "HOME_TABS", false);
        final ProgressDialog dialog = new ProgressDialog(act);
        dialog.setMessage("Setting Briefs as your default tab..");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        // Errors from showing or dismissing the dialog are swallowed, so the activity is still
        // started afterwards.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        // The Handler binds to the calling thread's looper and runs the restart after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Intent intent = new Intent(act, NavigationFragmentActivity.class);
                // CLEAR_TOP brings an existing NavigationFragmentActivity instance forward and
                // closes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("isFromThemeSet", true);
                // Read back by hasActivityStartedSettingBriefAsHome in the started activity.
                intent.putExtra("key_brief_set_as_default", true);
                act.startActivity(intent);
            }
        }, 1000);
    }

    /**
     * Sets the flag and the access time together, feeding hasBriefAccessedByUser and
     * hasBriefAccessedByUserLast24Hours.
     */
    public static void setBriefsAccessedByUser(Context context) {
        TOISharedPreferenceUtil.writeToPrefrences(context, KEY_ACCESSED_BY_THE_USER, true);
        TOISharedPreferenceUtil.writeToPrefrences(context, KEY_LAST_ACCESSED_TIME, System.currentTimeMillis());
    }
}
