/*
 * Callbacks that an activity implements so BaseActivityHelper can reach header ads, app indexing,
 * left menu clicks and Twitter through a plain Context; that helper does not call setFooterAdView
 * here.
 */
package com.sybezo.reader.activities.helper.interfaces;

import android.widget.LinearLayout;

import com.sybezo.reader.model.Sections;

public interface BaseActivityActions {
    void setHeaderAdView(String adSlot, LinearLayout adLayout, String source, boolean isCTN);

    void setFooterAdView(String adSlot, String source);

    void setAppIndexing(String title, String url, String description);

    void performLeftMenuClick(Sections.Section section, String deeplink);

    void callTwitter();

}
