/*
 * onMeasure keeps the width the normal measure produces and sets the height to twelve
 * thirty-seconds of it, whatever the height spec asked.
 */
package com.sybezo.imageloader.imageview.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.sybezo.imageloader.imageview.TOIImageView;

/**
 * A {@link TOIImageView} 32:12: its height follows its width.
 */
public class TOIImageView32x12 extends TOIImageView {

    public TOIImageView32x12(Context context) {
        super(context);
    }

    public TOIImageView32x12(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TOIImageView32x12(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Multiplies before dividing, and integer division rounds down: a width of 1080 gives
        // exactly 405, and 1081 also gives 405 (12972 / 32).
        setMeasuredDimension(width, width * 12 / 32);
    }
}
