/*
 * A frame layout that turns on the ImpressionManager.Impression stored under its
 * key_view_impression tag when it is attached to a window, and turns it off when it is detached.
 * Impression tracking therefore follows whether this view is attached.
 */
package com.sybezo.reader.app.features.banner.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mum.reader.R;
import com.sybezo.reader.app.features.ads.dfp.ImpressionManager;

public class FocusAwareFrameLayout extends FrameLayout {

    public FocusAwareFrameLayout(Context context) {
        super(context);
    }

    public FocusAwareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusAwareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no tag there is no impression to switch, so attaching does nothing.
        if(this.getTag(R.string.key_view_impression) != null){
            ((ImpressionManager.Impression) this.getTag(R.string.key_view_impression)).activate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(this.getTag(R.string.key_view_impression) != null){
            ((ImpressionManager.Impression) this.getTag(R.string.key_view_impression)).deactivate();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Only defers to the superclass; visibility changes do not touch the impression.
        super.onVisibilityChanged(changedView, visibility);
    }
}
