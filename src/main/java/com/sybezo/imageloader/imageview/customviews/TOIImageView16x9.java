/*
 * onMeasure keeps the width the normal measure produces and sets the height to nine sixteenths of
 * it, whatever the height spec asked.
 */
package com.sybezo.imageloader.imageview.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.sybezo.imageloader.imageview.TOIImageView;

/**
 * A {@link TOIImageView} 16:9: its height follows its width.
 */
public class TOIImageView16x9 extends TOIImageView {

    public TOIImageView16x9(Context context) {
        super(context);
    }

    public TOIImageView16x9(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TOIImageView16x9(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Multiplies before dividing, and integer division rounds down: a width of 1080 gives 9720
        // / 16 = 607.
        setMeasuredDimension(width, width * 9 / 16);
    }
}
