/*
 * RecyclerView that scales vertical fling speed by a factor shared by all instances and passes
 * window visibility changes to one optional listener.
 */
package com.obbenor.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.obbenor.recyclerview.g.WindowVisibilityListener;

public class CustomRecyclerView extends RecyclerView {

    /**
     * Static, so setVelocityFactor changes flings of every instance, including views already on
     * screen.
     */
    public static float velocityFactor = 0.6f;
    private WindowVisibilityListener lifecycleListener;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setVelocityFactor(float _velocityFactor) {
        velocityFactor = _velocityFactor;
    }

    /**
     * Scales the vertical fling velocity by {@link #velocityFactor}.
     */

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Example: velocityY 2000 at factor 0.6 becomes 1200; intValue truncates toward zero, so
        // -1001 becomes -600. Horizontal velocity is passed on unscaled.
        return super.fling(velocityX,
                Float.valueOf(velocityY * velocityFactor).intValue());
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The super call runs first, so the listener is told only after the view has handled the
        // change.
        if (lifecycleListener != null)
            lifecycleListener.onWindowVisibilityChanged(visibility);

    }

    public void setRecyclerViewLifecycleListener(
            WindowVisibilityListener Listener) {
        this.lifecycleListener = Listener;
    }

}
