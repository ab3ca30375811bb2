/*
 * Static text and settings helpers: word counting and word-limited truncation of HTML text, a
 * font-size multiplier chosen from a stored settings index, and startup toggles for the feed
 * library and install-app tracking. countWords and getStringWithWords share one scanning rule. A
 * run of letters counts as a word when a non-letter follows it or when its last letter is the
 * final character. Digits and punctuation therefore split words and are never counted themselves.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.library.network.feed.FeedManager;
import com.mum.reader.R;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.constants.Constants;

import dmp.sdk.client.DmpClient;
import dmp.sdk.client.callback.DmpCallback;
import dmp.sdk.client.callback.DmpError;

public class AppConstantFuntions {

    /**
     * HTML is parsed to styled text first, so tag names are not counted as words.
     */
    public  static int countWords(String str) {
        return countWords(Html.fromHtml(str));
    }

    /**
     * Counts runs of letters. Example "Hi, you": the comma closes "Hi" (count 1), the following
     * space adds nothing because isWord is already false, and the final 'u' sits on endOfLine and
     * adds the second word. An empty string returns 0, and a lone letter counts 1 through the last
     * branch.
     */
    public  static int countWords(Spanned str) {
        boolean isWord = false;
        int endOfLine = str.length() - 1;
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i))
                    && i != endOfLine) {
                isWord = true;
            } else if (!Character.isLetter(str.charAt(i))
                    && isWord) {
                count++;
                isWord = false;
            } else if (Character.isLetter(str.charAt(i))
                    && i == endOfLine) {
                count++;
            }
        }
        return count;
    }

    /**
     * Maps the stored SETTINGS_TEXTSIZE index (default 1) to a scale factor, and index 2 keeps
     * 1.0. Example: a stored 3 gives 1.058. Indexes inside the font_arr length but above 4 also
     * keep 1.0.
     */
    public static float getFontSizeMultiplyer(Context context) {
        int textSize = TOISharedPreferenceUtil.getIntPrefrences(context,
                "SETTINGS_TEXTSIZE", 1);
        // A negative index, or one at or past the length of the font_arr resource array, falls
        // back to 1, so such a value yields 0.942.
        if (textSize >= context.getResources().getStringArray(R.array.font_arr).length || textSize < 0) {
            textSize = 1;
        }
        float multiplier = 1f;
        if (textSize == 0) {
            multiplier = 0.823f;
        } else if (textSize == 1) {
            multiplier = 0.942f;
        } else if (textSize == 2) {
            // default size
        } else if (textSize == 3) {
            multiplier = 1.058f;
        } else if (textSize == 4) {
            multiplier = 1.177f;
        }
        return multiplier;
    }

    /**
     * Returns the HTML-stripped text cut just before the non-letter that ends the wordCount-th
     * word. Example "one two three" with 2: the space at index 7 closes "two", so the result is
     * "one two". With fewer words than wordCount the whole stripped text comes back. With 0, the
     * check fires at index 0 and returns an empty string.
     */
    public static String getStringWithWords(String str, int wordCount) {

        // If HTML parsing throws, the raw input is scanned unchanged.
        try {
            str = Html.fromHtml(str).toString();
        } catch (Exception e) {
        }

        boolean isWord = false;
        int endOfLine = str.length() - 1;
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i))
                    && i != endOfLine) {
                isWord = true;
            } else if (!Character.isLetter(str.charAt(i))
                    && isWord) {
                count++;
                isWord = false;
            } else if (Character.isLetter(str.charAt(i))
                    && i == endOfLine) {
                count++;

            }

            if (count == wordCount) {
                // a word ending on the last character keeps that character
                boolean endsWithLetter = i == endOfLine && Character.isLetter(str.charAt(i));
                str = str.substring(0, endsWithLetter ? i + 1 : i);
                break;
            }
        }
        return str;
    }

    /**
     * Configures the shared FeedManager cache, applies the feed parameters and enables
     * ImageLoaderCallbacks through its static flag.
     */
    public static void initFeedLibrary(Context mContext) {

        FeedManager.getInstance().checkSetCache(mContext, 30, 200, true);
        Utils.setFeedParams();
        ImageLoaderCallbacks.enabled = true;
    }


    /**
     * A stored DONT_TRACK_APP_ON of false, which is the default, enables install-app tracking in
     * both TOICokeUtil and the DMP client, and true disables both. SDK failures are only logged,
     * and a null error object is ignored.
     */
    public static void setTrackInstallAppsState(Context mContext) {
        boolean trackEnabled = TOISharedPreferenceUtil.getBoolPrefrences(mContext, Constants.DONT_TRACK_APP_ON, false);
        if (!trackEnabled) {
            TOICokeUtil.enableInstallAppsTracking(true);
            DmpClient.getInstance().enable(mContext, new DmpCallback() {
                @Override
                public void onSdkFailure(DmpError nudgeException) {
                    if (nudgeException != null) {
                        Log.d("DMP_TOI", "dmpEnable->onSdkFailure:" + nudgeException.message + " error-code:" + nudgeException.code);
                    }
                }
            });
        } else {
            TOICokeUtil.enableInstallAppsTracking(false);
            DmpClient.getInstance().disable(mContext, new DmpCallback() {
                @Override
                public void onSdkFailure(DmpError nudgeException) {
                    if (nudgeException != null) {
                        Log.d("DMP_TOI", "dmpDisable->onSdkFailure:" + nudgeException.message + " error-code:" + nudgeException.code);
                    }
                }
            });
        }
    }
}
