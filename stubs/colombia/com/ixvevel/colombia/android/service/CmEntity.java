// Stand-in for the ad network's core: one entity of a content-recommendation (CTN feed) answer,
// an ItemResponse whose items are CmItems. Kept serializable, as the app stores it with its news items.
package com.ixvevel.colombia.android.service;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CmEntity extends ItemResponse {
    private final String uid;
    private final int widgetId;
    private final List<CmItem> cmItems;
    private final transient JSONObject parentDataTags;

    public CmEntity(Long adUnitId, String uid, int widgetId, List<CmItem> cmItems, JSONObject parentDataTags) {
        super(new AdRequestParams().setAdSlotParam(adUnitId, 0, null));
        this.uid = uid;
        this.widgetId = widgetId;
        this.cmItems = cmItems == null ? new ArrayList<CmItem>() : cmItems;
        this.parentDataTags = parentDataTags;
    }

    public String getUid() { return uid; }
    public int getWidgetId() { return widgetId; }
    public List<CmItem> getCmItems() { return cmItems; }
    public JSONObject getParentDataTags() { return parentDataTags; }
}
