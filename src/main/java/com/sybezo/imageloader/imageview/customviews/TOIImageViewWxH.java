/*
 * Each setter stores one side of the ratio and requests a new layout. Once both sides are
 * positive, onMeasure replaces the measured height with one derived from the measured width.
 */
package com.sybezo.imageloader.imageview.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.sybezo.imageloader.imageview.TOIImageView;

/**
 * A {@link TOIImageView} with the shape of a given width and height (in any unit): its height
 * follows its measured width in that ratio. Until both are set it measures as a plain image view.
 */
public class TOIImageViewWxH extends TOIImageView {

    /**
     * Zero until set, and zero leaves the normal measure in force.
     */
    private int customWidth;
    private int customHeight;

    public TOIImageViewWxH(Context context) {
        super(context);
    }

    public TOIImageViewWxH(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TOIImageViewWxH(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setCustomWidth(int customWidth) {
        this.customWidth = customWidth;
        // Requesting layout makes the new ratio apply on the next pass instead of waiting for some
        // other change.
        requestLayout();
    }

    public void setCustomHeight(int customHeight) {
        this.customHeight = customHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero or negative side leaves the normal measure, which also keeps the division below
        // from dividing by zero.
        if (customWidth > 0 && customHeight > 0) {
            int width = getMeasuredWidth();
            // Multiplying first keeps the fraction: a width of 720 with sides 3 by 2 gives 480,
            // and 700 with 3 by 1 gives 233.
            setMeasuredDimension(width, width * customHeight / customWidth);
        }
    }
}
