// Stand-in for Google Tag Manager (play-services-tagmanager, not served by the registry): the per-process tag
// manager. It owns one DataLayer; a container load answers at once with an empty container (no network,
// nothing is read from the app's default resource), and no tag fires.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;

public class TagManager {
    private static TagManager instance;

    private final DataLayer dataLayer = new DataLayer();

    private TagManager() {
    }

    /**
     * The context is ignored here, while the real TagManager keeps the application context for
     * loading containers.
     */
    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    /** Nothing is logged. */
    public void setVerboseLoggingEnabled(boolean enabled) {
    }

    /** With no network here the load answers at once with an empty container. */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        return PendingResults.immediatePendingResult((ContainerHolder) new ContainerHolder());
    }
}
