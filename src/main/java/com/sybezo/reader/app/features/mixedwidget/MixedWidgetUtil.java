/*
 * Static helpers that derive a section's widget feed URL, returning an empty string rather than
 * null when the section is null.
 */
package com.sybezo.reader.app.features.mixedwidget;

import android.text.TextUtils;

import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.model.Sections;

public class MixedWidgetUtil {

    /**
     * A private constructor prevents instances of this helper class.
     */
    private MixedWidgetUtil() {
    }

    public static String getWidgetUrlForOtherListing(Sections.Section sectionToLoad) {
        if (sectionToLoad != null) {
            return sectionToLoad.getWidgetUrl();
        } else {
            return "";
        }
    }

    /**
     * The item-count suffix is appended only to a non-empty URL; a null section or an empty widget
     * URL gives "".
     */
    public static String getWidgetUrlForTopListing(Sections.Section section) {
        String widgetUrl = getWidgetUrlForOtherListing(section);
        if(!TextUtils.isEmpty(widgetUrl)){
            return widgetUrl + MasterFeedConstants.SEC_WIDGET_ITEMS_COUNT;
        }
        return "";
    }
}
