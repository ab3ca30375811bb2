/*
 * Decides which prompt widget, if any, to show, using two preference-backed values: a weighted
 * page-view counter and the next rotation start position. getWidget tries positions 1 to 3
 * (set-briefs-as-home, rate-the-app and NPS) starting from the saved position, wrapping once to
 * cover the positions before it. It stores the slot after the one it returned, so successive calls
 * rotate through the widgets.
 */
package com.sybezo.reader.app.common.managers;

import android.content.Context;
import android.util.Log;

import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.brief.BriefUtils;

public class WidgetsVisiblityManager {
    /**
     * Rotation positions checked in getWidget; position 0 (briefreadnow) has no check, so it never
     * produces a widget.
     */
    static final int briefsetdefault = 1;
    static final int briefreadnow = 0;
    static final int NPS = 3;
    static final int RateTheApp = 2;
    static String tag = "WidgetsVisiblityManager";
    static int pageViewCounter;
    static int start = 0;
    static int end = 3;
    /**
     * Any stored count of 0 or more satisfies isWidgetToShow, and addPageCount resets any count
     * above 0 back to 0.
     */
    private static final int PAGE_COUNT_THRESHOLD = 0;

    /**
     * Photos add 1, briefs 2, and news and db 4 each; other content types add nothing. With the
     * threshold at 0, any positive total is stored back as 0.
     */
    public static void addPageCount(Context context, String adContentType) {
        pageViewCounter = (int) TOISharedPreferenceUtil.getIntPrefrences(context,
                "SP_WIDGET_COUNT", 0);
        switch (adContentType) {
            case "photo":
                pageViewCounter++;
                break;
            case "briefs":
                pageViewCounter += 2;
                break;
            case "news":
                pageViewCounter += 4;
                break;
            case "db":
                pageViewCounter += 4;
                break;
        }
        if (pageViewCounter > PAGE_COUNT_THRESHOLD) {
            pageViewCounter = 0;
        }
        Log.d(tag, "pageViewCounter" + pageViewCounter);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(context,
                "SP_WIDGET_COUNT", pageViewCounter);
    }

    public static Boolean isWidgetToShow(Context context) {
        pageViewCounter = (int) TOISharedPreferenceUtil.getIntPrefrences(context,
                "SP_WIDGET_COUNT", 0);
        if (pageViewCounter >= PAGE_COUNT_THRESHOLD)
            return true;
        return false;
    }

    /**
     * Re-reads the saved start position on each call and resets end to 3, because a wrap in the
     * previous call may have lowered it. A saved value of 4, left after returning the NPS widget,
     * exceeds end and restarts the rotation at 0.
     */
    public static String getWidget(Context context) {
        if (isWidgetToShow(context)) {
            start = (int)
            TOISharedPreferenceUtil.getIntPrefrences(context, "SP_WIDGET_START_POS", 0);
            end = 3;
            if (start > end) {
                start = 0;
            }
            Log.d(tag, "start" + start + "end" + end);
            // Example: start 2 tries 2 and 3; at i == 3 the wrap sets end to 1 and start to 0,
            // then positions 0 and 1 are tried before the loop ends and returns "noview".
            for (int i = start; i <= end; i++) {
                if (i == RateTheApp) {
                    if (Utils.isRaterToshow(context)) {
                        Log.d(tag, "show rater");

                        // Saving i + 1 means the next call begins after this widget, so the same
                        // prompt is not offered twice in a row while others are eligible.
                        TOISharedPreferenceUtil.writeToPrefrencesAsync(context,
                                "SP_WIDGET_START_POS", i + 1);
                        return "ratethisapp";
                    }
                } else if (i == NPS) {
                    Log.d(tag, "trying : nps");
                    if (Utils.isNpsToshow(context)) {
                        Log.d(tag, "nps");
                        TOISharedPreferenceUtil.writeToPrefrencesAsync(context,
                                "SP_WIDGET_START_POS", i + 1);
                        return "nps";
                    }
                } else if (i == briefsetdefault) {
                    Log.d(tag, "trying : brief_default");
                    if (BriefUtils.isBriefAsDefaultEnabled() && BriefUtils.hasBriefAccessedByUser(context) && !BriefUtils.hasBriefSetAsDefault(context) && BriefUtils.isSetBriefsAsHomeCloseExpired(context)) {
                        Log.d(tag, "brief_default");
                        TOISharedPreferenceUtil.writeToPrefrencesAsync(context,
                                "SP_WIDGET_START_POS", i + 1);
                        return "setashome";
                    }
                }
                // wrap around to try the widgets before the saved start position
                if (i == end) {
                    // Wrapping only when start is non-zero prevents a second full pass and ends
                    // the loop; the lowered end stops the second pass just before the original
                    // start.
                    if (start != 0) {
                        end = start - 1;
                        start = 0;
                        // Set to -1 because the loop's i++ brings it to 0 for the next iteration.
                        i = 0 - 1;
                        Log.d(tag, "start2" + start + "end" + end);
                    }
                }
                if (i == end) ;
            }
            return "noview";
        }
        return "noview";
    }

    public static void resetCounter(Context context) {

        TOISharedPreferenceUtil.writeToPrefrencesAsync(context,
                "SP_WIDGET_COUNT", 0);
    }
}
