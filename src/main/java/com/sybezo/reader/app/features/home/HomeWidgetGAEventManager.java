/*
 * Sends a "section_widgets" analytics event at most once per home section widget, keeping the
 * widgets' order. Section labels come from the "|"-separated HOME_SECTION_ARRAY and map to
 * positions. The event for a position is sent on bind only after the one above it has been sent;
 * otherwise the label waits in pendingGA until sendPendingGA flushes it. The event value is the
 * 1-based position.
 */
package com.sybezo.reader.app.features.home;

import android.text.TextUtils;

import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HomeWidgetGAEventManager {
    private static HomeWidgetGAEventManager ourInstance ;
    private HashMap<String, Integer> sectionsMixedWidgetMap;
    /**
     * Indexed by section position, like pendingGA.
     */
    private boolean[] GASentWidgets;
    private String[] pendingGA;

    public static HomeWidgetGAEventManager getInstance() {
        if(ourInstance == null) {
            ourInstance = new HomeWidgetGAEventManager();
        }
        return ourInstance;
    }

    private HomeWidgetGAEventManager() {
        initSectionWidgetMap();
    }

    private void initSectionWidgetMap() {
        if(sectionsMixedWidgetMap == null) {
            sectionsMixedWidgetMap = new HashMap<>();
            // With an empty section list the arrays stay null; the map is then empty, so binds do
            // nothing, and sendPendingGA sends nothing.
            if (!TextUtils.isEmpty(MasterFeedConstants.HOME_SECTION_ARRAY)) {
                List<String> items = Arrays.asList(MasterFeedConstants.HOME_SECTION_ARRAY.split("\\|"));
                GASentWidgets = new boolean[items.size()];
                pendingGA = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    sectionsMixedWidgetMap.put(items.get(i), i);
                }
            }
        }
    }


    /**
     * Sends the GA event for a widget on bind, but only once the widget above it has been sent;
     * otherwise the event is kept as pending.
     */
    public void onBindWithVisibility(String sectionGaLabel) {
        if(sectionsMixedWidgetMap != null && sectionsMixedWidgetMap.containsKey(sectionGaLabel) ){
            int pos = sectionsMixedWidgetMap.get(sectionGaLabel);
            // With sections "a|b|c", binding "b" first parks it; binding "a" sends value "1";
            // binding "b" again then sends "2".
            if(pos > 0 ) {
                if(GASentWidgets[pos-1]) {
                    if(!GASentWidgets[pos]) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("section_widgets", sectionGaLabel,"" +(sectionsMixedWidgetMap.get(sectionGaLabel) + 1) );
                        GASentWidgets[pos] =true;
                    }
                } else {
                    // A parked label is not sent by a later bind of the widget above; only another
                    // bind of this widget or sendPendingGA sends it.
                    pendingGA[pos] = sectionGaLabel;
                }

            } else {
                if(!GASentWidgets[pos]) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("section_widgets", sectionGaLabel,"" +(sectionsMixedWidgetMap.get(sectionGaLabel) + 1) );
                    GASentWidgets[pos] =true;
                }
            }
        }
    }

    /**
     * Only drops the singleton; the next getInstance builds a fresh map and flags, while old
     * references keep the old state.
     */
    public void resetGAEvents(){
        ourInstance = null;
    }

    /**
     * Sends each parked label not yet sent, without marking it, then clears the map so later binds
     * and flushes do nothing until a reset.
     */
    public void sendPendingGA() {
        for(int i=0;pendingGA != null && i<pendingGA.length;i++ ) {
            if(!GASentWidgets[i] && !TextUtils.isEmpty(pendingGA[i]) && sectionsMixedWidgetMap != null && sectionsMixedWidgetMap.containsKey(pendingGA[i]) ){
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("section_widgets", pendingGA[i],"" +(sectionsMixedWidgetMap.get(pendingGA[i]) + 1) );
            }
        }
        sectionsMixedWidgetMap = null;
    }
}
