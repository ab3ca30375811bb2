/*
 * Measures the view so that its height follows the drawable's proportions at a chosen width. The
 * width comes from setImageWidth when it is positive, and otherwise from the width spec. Without a
 * drawable with real sizes, or without a positive width, the parent's measuring applies unchanged.
 */
package com.sybezo.reader.app.features.photostory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.sybezo.imageloader.imageview.TOIImageView;

/**
 * An image view whose height follows its width by the loaded picture's aspect ratio, so a story
 * image shows whole at the width it is given ({@link #setImageWidth}, else the measured width).
 */
public class ExpandableImageView extends TOIImageView {
    private int mImageWidth;

    public ExpandableImageView(Context context) {
        super(context);
    }

    public ExpandableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExpandableImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Only a changed width triggers requestLayout, so rebinding with the same width costs no
     * relayout; a value of 0 or less returns to the spec's width.
     */
    public void setImageWidth(int width) {
        if (mImageWidth != width) {
            mImageWidth = width;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int width = mImageWidth > 0 ? mImageWidth : View.MeasureSpec.getSize(widthMeasureSpec);
        if (drawable == null || width <= 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The height spec is ignored, and the height is rounded up so no pixel row is lost: width
        // 1080 with a 1200x800 drawable gives 720, and width 1000 with a 3x2 drawable gives
        // ceil(666.67) = 667.
        int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        setMeasuredDimension(width, height);
    }
}
