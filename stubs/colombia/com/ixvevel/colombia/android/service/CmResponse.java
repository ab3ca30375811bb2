// Stand-in for the ad network's core: the answer to a CmFeedRequest, a status and its entities
// (null when the feed had nothing).
package com.ixvevel.colombia.android.service;

import java.util.List;

public class CmResponse {
    /** The status of an answer with no content (no fill). */
    public static final int STATUS_NO_FILL = 204;

    private final int status;
    private final List<CmEntity> cmEntities;

    public CmResponse(int status, List<CmEntity> cmEntities) {
        this.status = status;
        this.cmEntities = cmEntities;
    }

    public int status() { return status; }
    public List<CmEntity> getCmEntities() { return cmEntities; }
}
