package com.sybezo.reader.app.features.poll;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;

import java.util.Date;
import java.util.Map;

/**
 * Helpers for poll error views and the per-device store of cast votes. Votes are kept in
 * "PollPreference" as poll id mapped to the poll's update time.
 */
class PollingUtil {
    /**
     * Cached on first use from whichever Context is passed in, then shared by all callers.
     */
    private static SharedPreferences mPollSetting;

    /**
     * Show feed fail view in the given container.
     */
    static void addFeedFail(LayoutInflater mInflater, boolean isInternetError, ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            View failFeedView;
            if (isInternetError) {
                // isInternetError picks the offline layout over the generic feed fail layout.
                failFeedView = DataBindingUtil.inflate(mInflater, R.layout.offline_retry_transparent, null, false).getRoot();
            } else {
                failFeedView = DataBindingUtil.inflate(mInflater, R.layout.feed_fail_layout, null, false).getRoot();
                failFeedView.findViewById(R.id.ll_somethingWentWrong).setVisibility(View.VISIBLE);
            }
            failFeedView.setVisibility(View.VISIBLE);
            TextView tvTryAgain = failFeedView.findViewById(R.id.tv_try_again);
            // The try again button is hidden, so the error view offers no retry from the sheet.
            tvTryAgain.setVisibility(View.GONE);
            container.addView(failFeedView);
        }
    }

    /**
     * This method is used for adding last updated time for poll id
     * in shared preference, so the user can vote again once the poll is no longer active
     *
     * @param id      poll id
     */
    static void addToPreference(Context context, String id, String updatetime) {
        // Expired entries are pruned before each write, so the store holds only polls that are
        // still active, plus the new vote.
        removeInvalidPreferences(context);
        if (mPollSetting == null)
            mPollSetting = context.getSharedPreferences("PollPreference",
                    Context.MODE_PRIVATE);
        if (mPollSetting != null) {
            SharedPreferences.Editor editor = mPollSetting.edit();
            editor.putString(id, updatetime);
            editor.apply();
        }
    }

    /**
     * This method returns the last updated time for given key
     *
     * @param id      poll id
     */
    static String getPrefrences(Context context, String id) {
        if (mPollSetting == null)
            mPollSetting = context.getSharedPreferences("PollPreference",
                    Context.MODE_PRIVATE);
        if (mPollSetting != null)
            return mPollSetting.getString(id, "");
        else return "";
    }

    /**
     * This method check and returns true if poll is active
     */
    static boolean isPollActive(String updateTime) {
        Date currentDateTime = new Date();
        long currentTime = (currentDateTime).getTime();
        // Window of 72 hours: 60 * 60 * 1000 * 72 = 259,200,000 ms. It fits in an int, so there is
        // no overflow.
        long activeWindowMillis = 60 * 60 * 1000 * 72;
        try {

            // updateTime is epoch milliseconds. A poll counts as active until 72 hours have passed
            // since then; exactly 72 hours is already inactive.
            if ((currentTime - Long.parseLong(updateTime)) >= activeWindowMillis)
                return false;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or unparsable time falls through to active, so such a poll never expires.
        return true;
    }

    /**
     * This method is for removing the invalid polling ids which are inactive from preferences
     */
    private static void removeInvalidPreferences(Context context) {
        if (mPollSetting == null)
            mPollSetting = context.getSharedPreferences("PollPreference",
                    Context.MODE_PRIVATE);
        // getAll returns a map that is separate from the stored preferences, so removing entries
        // inside the loop does not break the iteration.
        Map<String, ?> allEntries = mPollSetting.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            Log.d("PollingUtil", entry.getKey() + ": " + entry.getValue().toString());
            // Values are stored update times; an entry past the 72 hour window is deleted, which
            // makes that poll open to voting again.
            if (!isPollActive(entry.getValue().toString()))
                removePreference(context, entry.getKey());
        }
    }

    /**
     * This method is for removing the preferences for which poll is not active
     */
    private static void removePreference(Context context, String id) {
        if (mPollSetting == null)
            mPollSetting = context.getSharedPreferences("PollPreference",
                    Context.MODE_PRIVATE);
        if (mPollSetting != null) {
            SharedPreferences.Editor editor = mPollSetting.edit();
            editor.remove(id);
            editor.apply();
        }
    }

}
