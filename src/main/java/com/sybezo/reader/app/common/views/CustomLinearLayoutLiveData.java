/*
 * LinearLayout that resumes its ad when the window becomes VISIBLE and pauses it when the window
 * becomes GONE. It acts only when its sole child is a PublisherAdView.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
* Custom class to pause and resume AdView based on window visibility changes
*/
public class CustomLinearLayoutLiveData extends LinearLayout {

    public CustomLinearLayoutLiveData(Context context) {
        super(context);
    }

    public CustomLinearLayoutLiveData(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected PublisherAdView getPublisherAdView() {
        super.onDetachedFromWindow();
        // Returns null unless there is exactly one child and it is a PublisherAdView; with any
        // other set of children, visibility changes do nothing.
        if (getChildCount() == 1 && getChildAt(0) instanceof PublisherAdView)
            return (PublisherAdView) getChildAt(0);
        return null;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        PublisherAdView publisherAdView = getPublisherAdView();
        if (publisherAdView == null)
            return;
        // INVISIBLE matches neither case, so the ad stays paused or resumed as it was.
        switch (visibility) {
            case VISIBLE:
                publisherAdView.resume();
                break;
            case GONE:
                publisherAdView.pause();
                break;
        }
    }
}
