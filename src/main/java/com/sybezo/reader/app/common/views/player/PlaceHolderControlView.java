/*
 * Adds no behaviour; both constructors only pass through to CustomPlaybackControlView.
 */
package com.sybezo.reader.app.common.views.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player controls shown in portrait, over the video in the page.
 */
public class PlaceHolderControlView extends CustomPlaybackControlView {

    public PlaceHolderControlView(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when the view is inflated from layout XML.
     */
    public PlaceHolderControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
