/*
 * CoordinatorLayout behavior that hides the floating action button when content scrolls down and
 * shows it again on scrolling up. onStartNestedScroll accepts vertical nested scrolls, which is
 * what makes onNestedScroll get called.
 */
package com.sybezo.reader.app.features.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

	public ScrollAwareFABBehavior() {

	}

	/**
	 * A behavior declared in an XML layout is created through this (Context, AttributeSet)
	 * constructor.
	 */
	public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
		super();
	}

	@Override
	public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton child,
				       final View target, final int dxConsumed, final int dyConsumed,
				       final int dxUnconsumed, final int dyUnconsumed) {
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
		// A positive dyConsumed means the content moved down, so the button is hidden; a negative
		// value shows it again.
		if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
			child.hide(new FloatingActionButton.OnVisibilityChangedListener(){
				@Override
				public void onHidden(FloatingActionButton fab) {
					super.onHidden(fab);
					// CoordinatorLayout skips GONE children when dispatching nested scroll events,
					// so INVISIBLE keeps this behavior receiving scrolls and lets the show branch
					// fire later.
					fab.setVisibility(View.INVISIBLE);
				}
			});
		} else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
			child.show();
		}
	}

	@Override
	public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton child,
					   final View directTargetChild, final View target, final int nestedScrollAxes) {
		return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
				|| super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
	}
}
