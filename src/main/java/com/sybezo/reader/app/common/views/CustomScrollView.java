/*
 * ScrollView that reports each scroll position change to one optional listener, after the
 * framework has handled the change.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	public interface ScrollViewListener {
		public void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	/**
	 * While null, no one is notified. setScrollViewListener replaces any earlier listener, and
	 * passing null clears it.
	 */
	private ScrollViewListener scrollViewListener = null;

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollViewListener != null) {
			// Passes the new and the old horizontal and vertical offsets through unchanged.
			scrollViewListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

}
