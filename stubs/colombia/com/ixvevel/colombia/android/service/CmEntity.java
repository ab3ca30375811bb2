// Stand-in for the colombia ad network's core: one entity of a content-recommendation (CTN feed) answer,
// an ItemResponse whose items are CmItems. Kept serializable, as the app stores it with its news items.
package com.ixvevel.colombia.android.service;

import java.util.ArrayList;
import java.util.List;

public class CmEntity extends ItemResponse {
    private final String uid;
    private final String widgetId;
    private final List<CmItem> cmItems;
    private final List<String> parentDataTags;

    public CmEntity(Long adUnitId, String uid, String widgetId, List<CmItem> cmItems, List<String> parentDataTags) {
        super(adUnitId, 0, null, null);
        this.uid = uid;
        this.widgetId = widgetId;
        this.cmItems = cmItems == null ? new ArrayList<CmItem>() : cmItems;
        this.parentDataTags = parentDataTags == null ? new ArrayList<String>() : parentDataTags;
    }

    public String getUid() { return uid; }
    public String getWidgetId() { return widgetId; }
    public List<CmItem> getCmItems() { return cmItems; }
    public List<String> getParentDataTags() { return parentDataTags; }
}
