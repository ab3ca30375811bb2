/*
 * RecyclerView that, by default, gives every instance with the same host Context one shared view
 * pool that keeps any number of views. During construction it walks a static list of Context-bound
 * pools, removing entries whose Context was collected and clearing pools of other finished or
 * destroyed activities. It then adopts the entry matching its own Context, or creates and
 * registers a new one. On detach it clears its pool once its own Context counts as destroyed. It
 * also stores an item click listener for other code to read.
 */
package com.obbenor.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.obbenor.recyclerview.g.ItemListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Custom {@link RecyclerView} that shares an unbounded recycled view pool
 * between views of the same host Context and keeps an intercepting item click
 * listener.
 */

public class BaseRecyclerView extends RecyclerView {

    /**
     * Holds at most one entry per Context; entries reference their Context weakly, and stale ones
     * are removed during the next construction.
     */
    private static final List<ContextBoundPool> sharedPools = new ArrayList<>(
            4);
    private ItemListener interceptItemClickListener;

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * With a shared pool this clears it for every view of the same Context, not only this one.
     */
    private void clearPoolIfDestroyed() {
        if (isContextDestroyed(getContext())) {
            getRecycledViewPool().clear();
        }
    }

    private void init() {
        initRecycledViewPool();
    }

    private void initRecycledViewPool() {
        if (!isPoolSharingEnabled()) {
            setRecycledViewPool(createRecycledViewPool());
        } else {
            Context context = getContext();
            ContextBoundPool pool = null;
            // One pass does three jobs: it drops entries whose Context was collected, picks the
            // entry whose Context is this one by identity, and clears pools of other destroyed
            // Contexts.
            Iterator<ContextBoundPool> it = sharedPools.iterator();
            while (it.hasNext()) {
                ContextBoundPool wrapper = it.next();
                if (wrapper.getBoundContext() == null) {
                    it.remove();
                } else if (wrapper.getBoundContext() == context) {
                    if (pool == null) {
                        pool = wrapper;
                    } else {
                        // A second match would break the one-pool-per-Context rule that the
                        // registration below maintains.
                        throw new IllegalStateException(
                                "A pool was already found");
                    }
                } else {

                    wrapper.clearIfDestroyed();
                }
            }
            // This is the first view for this Context, so the new pool is registered for later
            // views with the same Context to reuse.
            if (pool == null) {
                pool = new ContextBoundPool(context, createRecycledViewPool());
                sharedPools.add(pool);
            }
            setRecycledViewPool(pool.pool);
        }
    }

    /**
     * Returns true if the context is null or is an {@link Activity} that is
     * finishing or destroyed.
     */
    private static boolean isContextDestroyed(Context context) {
        // Null also covers a Context that its WeakReference has already let go.
        if (context == null) {
            return true;
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists only from API 17; on older versions a decor view not attached to
            // a window counts as destroyed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed();
            }
            return !androidx.core.view.ViewCompat.isAttachedToWindow(activity.getWindow().getDecorView());
        } else {
            // Non-Activity contexts, such as the application, never count as destroyed, so their
            // pools are never cleared here.
            return false;
        }
    }

    /**
     * Creates the recycled view pool used by this view.
     */

    protected RecyclerView.RecycledViewPool createRecycledViewPool() {
        // Used for both private pools and newly registered shared pools, so an override changes
        // both.
        return new UnboundedViewPool();
    }

    public ItemListener getmInterceptItemClickListener() {
        return interceptItemClickListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * {@inheritDoc}
     * <p/>
     * <p>
     * Clears the recycled view pool once the host Context is destroyed.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearPoolIfDestroyed();
    }

    public void setInterceptItemClickListener(
            ItemListener interceptItemClickListener) {
        this.interceptItemClickListener = interceptItemClickListener;
    }

    /**
     * Returns whether this view shares its recycled view pool with other views
     * of the same Context. Subclasses may override this to use a private pool.
     */
    public boolean isPoolSharingEnabled() {
        // This is called from the constructor, so an override must not rely on subclass fields,
        // which are not yet initialized then.
        return true;
    }

    /**
     * Recycled view pool that keeps any number of views per view type.
     */
    private static class UnboundedViewPool extends RecyclerView.RecycledViewPool {

        /**
         * One FIFO queue per view type, created on first put; with no cap, each returned holder
         * stays until it is taken again or the pool is cleared.
         */
        private final Map<Integer, Queue<RecyclerView.ViewHolder>> viewsByType;

        public UnboundedViewPool() {
            viewsByType = new HashMap<Integer, Queue<RecyclerView.ViewHolder>>(64);
        }

        private Queue<RecyclerView.ViewHolder> getOrCreateQueue(int viewType) {
            Queue<RecyclerView.ViewHolder> scrapViews = viewsByType
                    .get(viewType);
            if (scrapViews == null) {
                scrapViews = new LinkedList<RecyclerView.ViewHolder>();
                viewsByType.put(viewType, scrapViews);
            }
            return scrapViews;
        }

        @Override
        public void clear() {
            viewsByType.clear();
        }

        @Override
        public RecyclerView.ViewHolder getRecycledView(int viewType) {
            Queue<RecyclerView.ViewHolder> scrapViews = viewsByType.get(viewType);
            // Returns null both for a type never seen and for an empty queue, so RecyclerView
            // creates a fresh holder.
            return scrapViews != null ? scrapViews.poll() : null;
        }

        @Override
        public void putRecycledView(RecyclerView.ViewHolder actionBarViewHolder) {
            getOrCreateQueue(actionBarViewHolder.getItemViewType()).add(
                    actionBarViewHolder);
        }

        @Override
        public void setMaxRecycledViews(int viewType, int max) {
            // There is no per-type limit to set, so any call that tries to set one fails.
            throw new UnsupportedOperationException(
                    "UnboundedViewPool does not support setting a maximum number of recycled views");
        }
    }

    /**
     * Value object to maintain {@link RecycledViewPool} instances and clear
     * them if their {@link Context} was destroyed.
     */
    private static class ContextBoundPool {

        private final WeakReference<Context> contextRef;
        private final RecyclerView.RecycledViewPool pool;

        private Context getBoundContext() {
            return contextRef.get();
        }

        /**
         * Runs for other Contexts' entries while a new view is constructed; a collected Context
         * also counts as destroyed here.
         */
        void clearIfDestroyed() {
            if (isContextDestroyed(getBoundContext())) {
                pool.clear();
            }
        }

        private ContextBoundPool(Context context, RecyclerView.RecycledViewPool pool) {
            this.contextRef = new WeakReference<Context>(context);
            this.pool = pool;
        }
    }
}
