/*
 * onMeasure keeps the width the normal measure produces and sets the height to three quarters of
 * it, whatever the height spec asked.
 */
package com.sybezo.imageloader.imageview.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.sybezo.imageloader.imageview.TOIImageView;

/**
 * A {@link TOIImageView} 4:3: its height follows its width.
 */
public class TOIImageView4x3 extends TOIImageView {

    public TOIImageView4x3(Context context) {
        super(context);
    }

    public TOIImageView4x3(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TOIImageView4x3(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Multiplies before dividing, and integer division rounds down: 1080 gives 810, and 1081
        // also gives 810 (3243 / 4).
        setMeasuredDimension(width, width * 3 / 4);
    }
}
