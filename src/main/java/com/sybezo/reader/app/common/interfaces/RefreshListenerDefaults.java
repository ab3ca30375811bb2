/*
 * Static no-op mirroring IRefreshListener's default onCityRefresh, taking the listener as an
 * explicit first argument and the section list as a raw ArrayList.
 */
package com.sybezo.reader.app.common.interfaces;

import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public final class RefreshListenerDefaults {

    public static void onCityRefresh(IRefreshListener self, ArrayList stubSections, Sections.Section section) {
        //empty implementation
    }
}
