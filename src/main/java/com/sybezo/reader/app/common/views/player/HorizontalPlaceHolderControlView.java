/*
 * Adds nothing of its own: it inherits all of CustomPlaybackControlView's controls and player
 * handling unchanged.
 */
package com.sybezo.reader.app.common.views.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player controls shown in landscape (full screen).
 */
public class HorizontalPlaceHolderControlView extends CustomPlaybackControlView {

    public HorizontalPlaceHolderControlView(Context context) {
        super(context);
    }

    /**
     * The constructor with attributes is the one that layout inflation calls.
     */
    public HorizontalPlaceHolderControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
