/*
 * Static helpers for the video player. One builds layout params that match the player's parent;
 * the other decides from a duration string whether a pre-roll may run.
 */
package com.sybezo.reader.app.common.videoad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Helpers of the video players.
 */
public class Util {

    /** A pre-roll ad is only put before videos at least this long. */
    private static final int MIN_SECONDS_FOR_AD = 30;

    /**
     * Layout params of the kind the view's parent expects, so a player can be resized in place
     * (full screen and back) whatever layout holds it.
     */
    public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent(View view, int width, int height) {
        // Only width and height carry over; margins, gravity, rules and weight of the old params
        // are not copied. The three layout types are tested before MarginLayoutParams because
        // their params extend it, and a view with no params gets plain ViewGroup.LayoutParams.
        ViewGroup.LayoutParams current = view.getLayoutParams();
        if (current instanceof FrameLayout.LayoutParams) {
            return new FrameLayout.LayoutParams(width, height);
        } else if (current instanceof RelativeLayout.LayoutParams) {
            return new RelativeLayout.LayoutParams(width, height);
        } else if (current instanceof LinearLayout.LayoutParams) {
            return new LinearLayout.LayoutParams(width, height);
        } else if (current instanceof ViewGroup.MarginLayoutParams) {
            return new ViewGroup.MarginLayoutParams(width, height);
        }
        return new ViewGroup.LayoutParams(width, height);
    }

    /**
     * @param duration the feed's duration, "ss", "mm:ss" or "hh:mm:ss"
     * @return true when the video is long enough for a pre-roll; an unknown duration does not
     * stop the ad
     */
    public static boolean videoLengthCheck(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return true;
        }
        int seconds = 0;
        try {
            // Each part multiplies the total by 60 before adding: "1:05" gives 1, then 65, so it
            // passes, while "0:25" gives 25 and fails. A blank or non-numeric part, as in "1::5",
            // makes parseInt throw, and the ad is allowed.
            for (String part : duration.trim().split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return true;
        }
        return seconds >= MIN_SECONDS_FOR_AD;
    }
}
