/*
 * Declares two callbacks, one receiving a map of string keys to ValueItem, one a visibility flag.
 */
package com.sybezo.reader.app.features.election.v2.interfaces;

import com.sybezo.reader.app.features.election.v2.model.ValueItem;

import java.util.HashMap;

public interface UpdateMapData {
    public void onUpdate(HashMap<String, ValueItem> dataMap);

    public void onFilterVisible(boolean visible);
}
