/*
 * Records an impression for an Item once its View has been visible long enough. track binds a view
 * to an item and hands the view to VisibilityTracker. For each visible view, the scanner's
 * callback starts a timed entry in pendingByView; it drops the entry for each invisible view and
 * then schedules ImpressionChecker. The checker runs on the handler 250 ms later, records
 * impressions for entries whose time has passed ConfigStore.getMtv(), untracks those views, and
 * reschedules itself while entries remain. The Context constructor uses weak-keyed maps, so views
 * that are otherwise unreferenced can be collected without untrack.
 */
package ads.tracking;

import ads.config.ConfigStore;
import ads.events.ItemClickTracker;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.service.Item;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ImpressionTracker {
    public final Map<View, Item> itemsByView;
    public final Map<View, TimestampedValue<Item>> pendingByView;
    public final VisibilityTracker.VisibilityChecker rules;
    public final VisibilityTracker scanner;
    public VisibilityTracker.VisibilityCallback scanListener;
    /**
     * The Context constructor's Handler() is bound to the calling thread's Looper, so that
     * constructor needs a thread with a Looper, and the checks run on that thread.
     */
    public final Handler handler;
    public final ImpressionChecker checkTask;

    public ImpressionTracker(Context context) {
        this(
                new WeakHashMap<View, Item>(),
                new WeakHashMap<View, TimestampedValue<Item>>(),
                new VisibilityTracker.VisibilityChecker(),
                new VisibilityTracker(context),
                new Handler());
    }

    public ImpressionTracker(
            final Map<View, Item> itemViews,
            Map<View, TimestampedValue<Item>> proportionalTimeSinceThresholdMet,
            VisibilityTracker.VisibilityChecker visibilityTrackerRules,
            final VisibilityTracker visibilityTracker,
            Handler handler) {
        this.itemsByView = itemViews;
        this.pendingByView = proportionalTimeSinceThresholdMet;
        this.rules = visibilityTrackerRules;
        this.scanListener = new VisibilityTracker.VisibilityCallback() {
            @Override public void onVisibilityResults(List<View> visibleViews,
                                                      List<View> invisibleViews) {
                for (final View visibleView : visibleViews) {
                    final Item item = ImpressionTracker.this.itemsByView.get(visibleView);

                    if (item == null) {
                        //Ad was removed before the visibility check could complete.
                        untrack(visibleView);
                        continue;
                    }

                    final TimestampedValue<Item> info = ImpressionTracker.this.pendingByView.get(visibleView);
                    if (info != null && item.equals(info.value)) {
                        /*
                         * Ad is unchanged.
                         * Don't reset our viewable timer.
                         */
                    } else {
                        // A fresh timestamp restarts the timer when the view is newly visible or
                        // now shows a different item.
                        ImpressionTracker.this.pendingByView.put(visibleView, new TimestampedValue<>(item));
                    }
                }

                for (final View view : invisibleViews) {
                    try {
                        // Uses the same lock that ImpressionChecker holds while it iterates this
                        // map.
                        synchronized (pendingByView) {
                            ImpressionTracker.this.pendingByView.remove(view);
                        }
                    } catch (Exception e) {
                        Log.b("Col:aos:5.2.2", "", e);
                    }
                }
                // Scheduled after every scan, even when nothing is pending; the checker then finds
                // no entries and does not reschedule.
                scheduleCheck();
            }
        };
        this.scanner = visibilityTracker;
        this.scanner.setCallback(this.scanListener);
        this.handler = handler;
        this.checkTask = new ImpressionChecker();
    }

    public void clear() {
        itemsByView.clear();
        pendingByView.clear();
        scanner.clear();
        // Cancels a queued checkTask, because a Runnable posted to a Handler carries a what value
        // of 0.
        handler.removeMessages(0);
    }

    public void untrack(final View view) {
        try {
            itemsByView.remove(view);
            removePending(view);
            scanner.removeView(view);
        } catch (Exception e) {
            android.util.Log.e("Col:aos:5.2.2", "", e);
        }
    }

    private void removePending(final View view) {
        try {
            synchronized (pendingByView) {
                pendingByView.remove(view);
            }
        } catch (ConcurrentModificationException e) {
            Log.b("Col:aos:5.2.2", "", e);
        }
    }

    public void track(final View view, Item adData) {
        // The same view with the same Item object (identity, not equals) is a no-op, so repeated
        // binds keep the running timer.
        if (itemsByView.get(view) == adData) {
            return;
        }

        // Drops any earlier item and timer for this view before rebinding.
        untrack(view);

        // An item that is already impressed is not tracked, and the view is left untracked.
        if (adData.isImpressed()) {
            return;
        }

        itemsByView.put(view, adData);
        // The visibility threshold comes from getMpv, which is 5 when unset.
        scanner.trackView(view, ConfigStore.getMpv());
    }

    /**
     * Unlike clear, also destroys the scanner and drops the listener reference.
     */
    public void reset() {
        clear();
        scanner.destroy();
        scanListener = null;
    }

    public void scheduleCheck() {
        // checkTask is posted with a what value of 0, so this sees a check that is already queued
        // and does not stack a duplicate.
        if (handler.hasMessages(0)) {
            return;
        }

        handler.postDelayed(checkTask, 250);
    }

    class ImpressionChecker implements Runnable {
        /**
         * Reused across runs and emptied at the end of each run.
         */
        public final ArrayList<View> toRemove = new ArrayList<>();

        @Override
        public void run() {
            try {
                synchronized (pendingByView) {
                    for (final Map.Entry<View, TimestampedValue<Item>> pendingEntry : pendingByView.entrySet()) {
                        final View view = pendingEntry.getKey();
                        final TimestampedValue<Item> info = pendingEntry.getValue();
                        // Reads getMtv fresh on each check and compares it against the entry's
                        // visible-since timestamp.
                        if (rules.hasElapsed(info.timestamp, ConfigStore.getMtv())) {
                            ItemClickTracker.INSTANCE.recordImpression(info.value);
                            toRemove.add(view);
                        }
                    }
                    // Views are untracked only after the loop, because removing from pendingByView
                    // while iterating its entrySet would throw ConcurrentModificationException.
                    // untrack re-enters the lock already held, which Java monitors allow.
                    for (final View view : toRemove) {
                        untrack(view);
                    }
                    toRemove.clear();
                    // Keeps polling every 250 ms while any view is still waiting.
                    if (!pendingByView.isEmpty()) {
                        scheduleCheck();
                    }
                }
            } catch (Exception e) {
                android.util.Log.e("Col:aos:5.2.2", "", e);
            }
        }
    }
}
