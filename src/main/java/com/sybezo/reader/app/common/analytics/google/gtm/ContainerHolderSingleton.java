/*
 * Holds one GTM ContainerHolder in a static field; each setContainerHolder call replaces the
 * previous holder, and passing null clears it.
 */
package com.sybezo.reader.app.common.analytics.google.gtm;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Keeps the GTM container that AnalyticsManager loaded, for the life of the process.
 */
public class ContainerHolderSingleton {
    private static ContainerHolder containerHolder;

    private ContainerHolderSingleton() {
    }

    public static void setContainerHolder(ContainerHolder holder) {
        containerHolder = holder;
    }
}
