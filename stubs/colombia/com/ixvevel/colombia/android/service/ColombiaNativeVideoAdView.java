// Stand-in for the ad network's core: the layout of a native video ad. As AdView, plus the video
// view; setItem then commit shows the item.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;

public class ColombiaNativeVideoAdView extends AdView {
    private Item pendingItem;

    public ColombiaNativeVideoAdView(Context context) {
        super(context);
    }

    public ColombiaNativeVideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoView(ColombiaVideoView videoView) { }
    public void setItem(Item item) { this.pendingItem = item; }

    public void commit() {
        commitItem(pendingItem);
    }
}
