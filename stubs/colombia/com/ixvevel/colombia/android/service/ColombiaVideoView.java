// Stand-in for the ad network's core: the view a video ad plays in. The stand-in plays nothing
// (no video ad is ever filled); it is a plain container.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ColombiaVideoView extends FrameLayout {
    public ColombiaVideoView(Context context) {
        super(context);
    }

    public ColombiaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
