/*
 * Shared string keys: the broadcast actions the widget provider handles, and the extra names used
 * in widget intents and job bundles.
 */
package com.sybezo.reader.app.features.widget;

public interface WidgetExtraKeys {
    String DATA_FETCHED = "com.sybezo.reader.widget.DATA_FETCHED";
    String ACTION_WIDGET_REFRESH = "com.sybezo.reader.widget.ACTION_WIDGET_REFRESH";
    String ACTION_WIDGET_SECTION_UPDATE = "com.sybezo.reader.widget.ACTION_WIDGET_SECTION_UPDATE";
    String EXTRA_WIDGET_ITEM_ID = "widget_item_id";

    String OS_WIDGET = "os_widget";

    String IS_TO_BE_REFRESH = "isToBeRefresh";
}
