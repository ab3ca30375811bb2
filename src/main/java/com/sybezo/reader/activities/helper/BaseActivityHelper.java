/*
 * Routes calls from code that holds only a Context to the activity behind it. Each method checks
 * the runtime type first and does nothing when it does not match. Most calls go through
 * BaseActivityActions. The footer ad, the TTS coach marks and the prime coach mark are cast to
 * concrete activity classes instead, so they need that exact class or a subclass.
 */
package com.sybezo.reader.activities.helper;

import android.content.Context;
import android.widget.LinearLayout;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.helper.interfaces.BaseActivityActions;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.Sections;

public class BaseActivityHelper {

    /**
     * gaEvent is passed as the interface's source argument.
     */
    private static void setHeaderAdView(Context context, String adSlot, LinearLayout adContainer, String gaEvent, boolean isCTN) {
        if (context instanceof BaseActivityActions) {
            ((BaseActivityActions) context).setHeaderAdView(adSlot, adContainer, gaEvent, isCTN);
        }
    }

    /**
     * id is forwarded as the interface's third parameter, which is named description there.
     */
    public static void setAppIndexing(Context context, String name, String link, String id) {
        if (context instanceof BaseActivityActions) {
            ((BaseActivityActions) context).setAppIndexing(name, link, id);
        }
    }

    public static void performLeftMenuClick(Context context, Sections.Section section, String sectionSource) {
        if (context instanceof BaseActivityActions) {
            ((BaseActivityActions) context).performLeftMenuClick(section, sectionSource);
        }
    }

    public static void callTwitter(Context context) {
        if (context instanceof BaseActivityActions) {
            ((BaseActivityActions) context).callTwitter();
        }
    }

    /**
     * Calls ToolBarActivity's FooterAdRequestItem variant, not the interface's two-string
     * setFooterAdView.
     */
    public static void setFooterAdView(Context context, FooterAdRequestItem footerAdRequestItem) {
        if (context instanceof ToolBarActivity) {
            ((ToolBarActivity) context).setFooterAdView(footerAdRequestItem);
        }
    }

    public static void showTTSSettingCoachMark(Context context) {
        if (context instanceof ShowPageActivity) {
            ((ShowPageActivity) context).showTTSCoachMark();
        }
    }

    public static void checkShowCoachMarkTTS(Context context, boolean isVisible) {
        if (context instanceof ShowPageActivity) {
            ((ShowPageActivity) context).checkShowCoachMarkTTS(isVisible);
        }
    }

    /**
     * position is passed through unchanged, and a Context that is not a NavigationFragmentActivity
     * shows nothing.
     */
    public static void checkShowPrimeCoachMark(Context context, int position) {
        if (context instanceof NavigationFragmentActivity) {
            ((NavigationFragmentActivity) context).showPrimeCoachMark(position);
        }
    }
}
