/*
 * with builds a single ToiRequestManager for the whole process, lazily and from the application
 * context, so its requests never pause or clear with an activity or fragment. The stub lifecycle
 * starts each listener at once and ignores removal. The tree node reports no child managers.
 */
package com.sybezo.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Entry point for loads that want the {@link ToiRequestManager} builders. The manager follows the
 * application's lifecycle: it is always started, and its requests end with the process or when
 * cleared.
 */
public class GlideApp {

    private static ToiRequestManager sRequestManager;

    protected GlideApp() {
    }

    /**
     * Synchronized so that two first callers cannot build two managers. Once the manager exists,
     * the context passed in later calls is ignored.
     */
    public static synchronized ToiRequestManager with(Context context) {
        if (sRequestManager == null) {
            Context appContext = context.getApplicationContext();
            sRequestManager = new ToiRequestManager(Glide.get(appContext), new ApplicationLifecycle(),
                    new RequestManagerTreeNode() {
                        @Override
                        public Set<com.bumptech.glide.RequestManager> getDescendants() {
                            // No descendants, because this manager is not nested under any
                            // activity or fragment manager.
                            return Collections.emptySet();
                        }
                    }, appContext);
        }
        return sRequestManager;
    }

    private static class ApplicationLifecycle implements Lifecycle {
        @Override
        public void addListener(LifecycleListener listener) {
            // Starting each listener as it registers lets requests run right away; this lifecycle
            // never sends a start event any other way.
            listener.onStart();
        }

        @Override
        public void removeListener(LifecycleListener listener) {
        }
    }
}
