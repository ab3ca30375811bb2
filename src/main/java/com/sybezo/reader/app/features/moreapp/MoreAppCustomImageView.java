/*
 * An image view whose height is forced to equal its measured width after the normal measuring
 * pass, so it always draws as a square whatever the height spec.
 */
package com.sybezo.reader.app.features.moreapp;

import android.content.Context;
import android.util.AttributeSet;

import com.sybezo.imageloader.imageview.TOIImageView;

public class MoreAppCustomImageView extends TOIImageView {
    public MoreAppCustomImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public MoreAppCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
