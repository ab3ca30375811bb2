package ads.tracking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixvevel.colombia.android.commons.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks the visibility of {@code View}s relative to their top level parent.
 */
public class VisibilityTracker {
    /**
     * This is the delay between a trigger and the check. Triggers inside this window share one
     * pending check through the scheduled flag.
     */
    private static final int VISIBILITY_TICK_MS = 100;

    /**
     * With the default WeakHashMap, collected views drop out without removeView. The check loop
     * and removeView both lock on this map.
     */
    public final Map<View, ViewEntry> viewStates;
    public final VisibilityChecker checker;
    public final Handler handler;
    public final ScrollCheckRunnable scrollRunnable;
    public final WeakReference<View> rootRef;

    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    public VisibilityCallback callback;

    /**
     * Counts updateState calls rather than time. It is used to age out entries that are no longer
     * re-registered.
     */
    public long tick = 0;
    public boolean scheduled;

    // used to clean up stale entries in viewStates while avoid concurrent modification
    public final ArrayList<View> staleViews;

    public VisibilityTracker(Context context) {
        this(context, new WeakHashMap<View, ViewEntry>(10), new VisibilityChecker(), new Handler());
    }

    public VisibilityTracker(Context context,
                      Map<View, ViewEntry> viewStates,
                      VisibilityChecker checker,
                      Handler handler) {

        this.viewStates = viewStates;
        this.checker = checker;
        this.handler = handler;
        scrollRunnable = new ScrollCheckRunnable();
        staleViews = new ArrayList<View>(50);
        // The context must be an Activity, or this cast throws. Only the decor view is kept, and
        // only weakly.
        View root = ((Activity) context).getWindow().getDecorView();
        rootRef = new WeakReference<View>(root);

        ViewTreeObserver vto = root.getViewTreeObserver();
        // With no scroll listener, checks are triggered only when a new view is registered.
        if (!vto.isAlive()) {
            com.ixvevel.colombia.android.internal.Log.b("","Visibility Tracker " +
                    "was unable to track views because the root view tree observer was not alive");
            return;
        }

        ViewTreeObserver.OnScrollChangedListener listener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scheduleCheck();
            }
        };

        vto.addOnScrollChangedListener(listener);
        this.scrollListener = listener;
    }

    public void clear() {
        viewStates.clear();
        // A posted runnable carries what == 0, so this also drops a pending check. Resetting
        // scheduled lets the next trigger post again.
        handler.removeMessages(0);
        scheduled = false;
    }

    public void setCallback(VisibilityCallback callback) {
        this.callback = callback;
    }

    public void removeView(View view) {
        try {
            // Locks the same map as the check loop, so an entry is not removed while the loop
            // iterates.
            synchronized (viewStates) {
                viewStates.remove(view);
            }
        } catch (ConcurrentModificationException e) {
            Log.e("Col:aos:5.2.2", "", e);
        }
    }
    /**
     * Registers a View for tracking, using it both as anchor and as tracked view, with the same
     * threshold for visible and hidden. For separate thresholds use {@link
     * #updateState(View, View, int, int)}
     *
     * @param view - view to track
     */
    public void trackView(View view, int minimumVisiblePercent) {
        trackViewWithRoot(view, view, minimumVisiblePercent);
    }

    /**
     * Registers a View for tracking with the same threshold for visible and hidden. For separate
     * thresholds use {@link #updateState(View, View, int, int)}
     *
     * @param view - anchor view stored with the entry
     * @param root - view whose visibility is tracked
     */
    public void trackViewWithRoot(View view, View root, int visibilityThreshold) {
        updateState(view, root, visibilityThreshold, visibilityThreshold);
    }

    /**
     * Registers a View for tracking at a specific visibility range. Can be called with the same view
     * and changing the settings without issue.
     *
     * @param overlay          - anchor view stored with the entry
     * @param rootView         - view whose visibility is tracked
     * @param minVisible       - visibility percentage at which the view is reported visible
     * @param minInvisible - visibility percentage below which the view is reported hidden
     */
    public void updateState(View overlay,
                            View rootView,
                            int minVisible,
                            int minInvisible) {

        // Entries are keyed by the tracked view, not the overlay. Registering the same view again
        // updates its thresholds in place.
        ViewEntry viewEntry = viewStates.get(rootView);

        if (viewEntry == null) {

            viewEntry = new ViewEntry();
            viewStates.put(rootView, viewEntry);
            // Only the first registration of a view triggers a check.
            scheduleCheck(); // register view for visibility tracking
        }

        // The hidden threshold is capped at the visible one, so a view can never be both. With
        // visible 50 and invisible 20, a view at 30% goes in neither list.
        int minThreshold = Math.min(minInvisible, minVisible);

        viewEntry.anchorView = overlay;
        viewEntry.visibleThreshold = minVisible;
        viewEntry.hiddenThreshold = minThreshold;
        // The entry is stamped before the counter advances, so its lastTick equals the tick of its
        // own call.
        viewEntry.lastTick = this.tick;

        this.tick++;

        // Every 50th registration prunes entries that were not refreshed in the last 50. At tick
        // 100, entries with lastTick below 50 are removed.
        if (tick % 50 == 0) {
            removeStale(tick - 50);
        }
    }

    public void destroy() {
        clear();
        View root = this.rootRef.get();

        // The listener can be removed only through a live observer. Either way the reference is
        // dropped once the root is still reachable.
        if (root != null && scrollListener != null) {
            ViewTreeObserver vto = root.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.removeOnScrollChangedListener(scrollListener);
            }

            scrollListener = null;
        }

        callback = null;
    }

    public void scheduleCheck() {
        // The run clears scheduled before checking, so triggers during a check post a fresh one.
        if (!scheduled) {
            scheduled = true;
            handler.postDelayed(scrollRunnable, VISIBILITY_TICK_MS);
        }
    }

    /**
     * Keys are collected first and removed afterwards, because removing during entrySet iteration
     * throws ConcurrentModificationException.
     */
    private void removeStale(long minimumTick) {
        Set<Entry<View, ViewEntry>> entries = viewStates.entrySet();

        for (Entry<View, ViewEntry> entry : entries) {
            if (entry.getValue().lastTick < minimumTick) {
                staleViews.add(entry.getKey());
            }
        }

        for (View entry : staleViews) {
            removeView(entry);
        }

        staleViews.clear();
    }

    /**
     * tempRect is reused by every check, so one checker must not be used from several threads at
     * once.
     */
    public static class VisibilityChecker {
        public final Rect tempRect = new Rect();

        public interface VisibilityListener {
            /**
             * Reports how much of the tracked view is visible.
             *
             * @param windowY - vertical position of the view in its window
             * @param percentage - Percentage visible
             */
            void onPercentVisible(int windowY, int percentage);
        }

        public VisibilityListener listener;
        /**
         * startTimeMs must come from SystemClock.uptimeMillis(), for example
         * TimestampedValue.timestamp.
         */
        public boolean hasElapsed(long startTimeMs, int elapsedThresholdMs) {
            return SystemClock.uptimeMillis() - startTimeMs >= elapsedThresholdMs;
        }

        private boolean isVisibleAtPercent(View view, int minVisiblePercent) {
            try {
                if (!view.getGlobalVisibleRect(tempRect)) {
                    // If we couldn't even get a rect then we're definitely not visible
                    return false;
                }
                // The product is taken in long. For example, 50000 × 50000 would overflow int.
                long visibleViewArea = (long) tempRect.height() * tempRect.width();
                long totalViewArea = (long) view.getHeight() * view.getWidth();
                if (visibleViewArea == totalViewArea) {
                    // If the views' rects are the same as the view's dimensions check to see if it's
                    // window is visible
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    if (location[1] <= 0 || location[1] > CommonUtil.c()) {
                        return false;
                    }
                }
                if (totalViewArea <= 0) {
                    // If the view's area is 0 then we don't want to treat it as visible
                    return false;
                }
                // Now that we know the view, it's container and the visibility rect are all valid we
                // can get an accurate percent as a 0 - 100 int
                int overallVisiblePercent = (int) ((visibleViewArea * 100) / totalViewArea);
                // The percent truncates. For example, 999 of 1000 pixels gives 99, which fails a
                // threshold of 100.
                return overallVisiblePercent >= minVisiblePercent;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Returns an InlineVideoVisiblity ordinal. Any exception maps to OUT_OF_VIEW.
         */
        public int getVisibilityState(View overlay, View root, int minVisiblePercent) {
            try {
                if (root == null
                        || root.getVisibility() != View.VISIBLE
                        || root.getParent() == null
                        || overlay.getParent() == null) {
                    return CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW.ordinal();
                }

                if (!root.getGlobalVisibleRect(tempRect)) {
                    // If we couldn't even get a rect then we're definitely not visible
                    return CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW.ordinal();
                }
                long visibleViewArea = (long) tempRect.height() * tempRect.width();
                long totalViewArea = (long) root.getHeight() * root.getWidth();
                int[] location = new int[2];
                root.getLocationInWindow(location);
                if (visibleViewArea == totalViewArea) {
                    // If the views' rects are the same as the view's dimensions check to see if it's
                    // window is visible
                    if (location[1] <= 0 || location[1] > CommonUtil.c()) {
                        return CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW.ordinal();
                    }
                }
                // This is reached only when the view is clipped, because an unclipped view at y 0
                // already returned OUT_OF_VIEW. It must stay before the percent test.
                if (location[1] == 0) {

                    return CommonUtil.InlineVideoVisiblity.NONE.ordinal();

                }
                if (totalViewArea <= 0) {
                    // If the view's area is 0 then we don't want to treat it as visible
                    return CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW.ordinal();
                }
                // Now that we know the view, it's container and the visibility rect are all valid we
                // can get an accurate percent as a 0 - 100 int
                int overallVisiblePercent = (int) ((visibleViewArea * 100) / totalViewArea);
                if (overallVisiblePercent >= minVisiblePercent)
                    return CommonUtil.InlineVideoVisiblity.VISIBLE.ordinal();
                else
                    return CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW.ordinal();
            } catch (Exception e) {
                return CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW.ordinal();
            }
        }

        public void setListener(VisibilityListener listener) {
            this.listener = listener;
        }

        /**
         * No threshold is applied. The listener must be set, and any exception, including one
         * thrown by the listener, is dropped.
         */
        public void notifyIfVisible(View overlay, View root) {
            try {
                if (root == null
                        || root.getVisibility() != View.VISIBLE
                        || root.getParent() == null
                        || overlay.getParent() == null) {
                    return;
                }

                if (!root.getGlobalVisibleRect(tempRect)) {
                    // If we couldn't even get a rect then we're definitely not visible
                    return;
                }
                long visibleViewArea = (long) tempRect.height() * tempRect.width();
                long totalViewArea = (long) root.getHeight() * root.getWidth();
                int[] location = new int[2];
                root.getLocationInWindow(location);
                if (visibleViewArea == totalViewArea) {
                    // If the views' rects are the same as the view's dimensions check to see if it's
                    // window is visible
                    if (location[1] <= 0 || location[1] > CommonUtil.c()) {
                        return;
                    }
                }
                if (totalViewArea <= 0) {
                    // If the view's area is 0 then we don't want to treat it as visible
                    return;
                }
                // Now that we know the view, it's container and the visibility rect are all valid we
                // can get an accurate percent as a 0 - 100 int
                if (visibleViewArea > 0) {
                    int overallVisiblePercent = (int) ((visibleViewArea * 100) / totalViewArea);
                    listener.onPercentVisible(location[1], overallVisiblePercent);
                }
            } catch (Exception e) {
            }
        }

        public boolean isViewVisible(View view, int minVisiblePercentage) {
            return view != null
                    && view.getVisibility() == View.VISIBLE
                    && view.getParent() != null
                    && isVisibleAtPercent(view, minVisiblePercentage);
        }
    }

    /**
     * Runnable for iterating over registered views checking visibility, and notifying
     * the {@link VisibilityCallback} of the views' visibility state.
     */
    class ScrollCheckRunnable implements Runnable {
        public final ArrayList<View> hiddenViews = new ArrayList<View>();
        public final ArrayList<View> visibleViews = new ArrayList<View>();

        public ScrollCheckRunnable() {
        }

        @Override
        public void run() {
            try {
                synchronized (viewStates) {
                    // Cleared first, so a trigger raised while this loop runs schedules another
                    // check.
                    scheduled = false;

                    Set<Entry<View, ViewEntry>> entries = viewStates.entrySet();

                    for (Entry<View, ViewEntry> entry : entries) {

                        View rootView = entry.getKey();
                        int minVisible = entry.getValue().visibleThreshold;
                        int minInvisible = entry.getValue().hiddenThreshold;

                        // The visible threshold is tested first. A view between the two thresholds
                        // lands in neither list.
                        if (checker.isViewVisible(rootView, minVisible)) {
                            visibleViews.add(rootView);
                        } else if (!checker.isViewVisible(rootView, minInvisible)) {
                            hiddenViews.add(rootView);
                        }
                    }

                    if (callback != null) {
                        // Both lists are reused and cleared right after this call, so the callback
                        // must copy them if it keeps them.
                        callback.onVisibilityResults(visibleViews, hiddenViews);
                    }

                    visibleViews.clear();
                    hiddenViews.clear();
                }
            } catch (Exception e) {
                Log.e("Col:aos:5.2.2", "", e);
            }
        }
    }

    interface VisibilityCallback {
        /**
         * Notifies the callback of visible and invisible views. Both lists are categorized by
         * whether a view passed its minimum visibility threshold for visible, or
         * whether it is under the hidden threshold for invisible.
         */
        void onVisibilityResults(List<View> visibleViews, List<View> invisibleViews);
    }

    /**
     * anchorView is stored, but the check loop reads only the map key and the thresholds.
     */
    static class ViewEntry {
        public long lastTick;
        public View anchorView;
        public int hiddenThreshold;
        public int visibleThreshold;

        public ViewEntry() {
        }
    }
}
