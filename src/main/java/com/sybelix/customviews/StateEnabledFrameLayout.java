/*
 * FrameLayout that copies its enabled state onto its children whenever that state is set.
 */
package com.sybelix.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose enabled state reaches all its children, so a disabled input disables its
 * field and buttons too.
 */
public class StateEnabledFrameLayout extends FrameLayout {

    public StateEnabledFrameLayout(Context context) {
        super(context);
    }

    public StateEnabledFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateEnabledFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reaches only direct children; deeper views follow only if a child passes the state on
     * itself. Children added after the call keep their own state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setEnabled(enabled);
        }
    }
}
