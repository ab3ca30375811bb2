/*
 * Extends the scrolling-view behaviour so that each time the app bar moves, the child's bottom
 * padding is set to the app bar's remaining scroll distance. With a 168 px range, an expanded bar
 * at top 0 gives 168 px of padding and a collapsed bar at top -168 gives 0.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    private AppBarLayout appBarLayout;


    public FixScrollingFooterBehavior() {
        super();
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        // Caches the first dependency and casts it, assuming it is an AppBarLayout.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }


        boolean hasChanged = super.onDependentViewChanged(parent, child, dependency);


        // Calculate the new bottom padding value based on the offset
        int newPadding = calculateBottomPadding(appBarLayout);


        // Check against the current value and only set if needed
        boolean paddingChanged = newPadding != child.getPaddingBottom();

        if (paddingChanged) {
            child.setPadding(
                    child.getPaddingLeft(), child.getPaddingTop(),
                    child.getPaddingRight(), newPadding);

            child.requestLayout();
        }

        // Reports a change even when only the padding moved, so the parent treats the child as
        // updated.
        return paddingChanged || hasChanged;
    }


}
