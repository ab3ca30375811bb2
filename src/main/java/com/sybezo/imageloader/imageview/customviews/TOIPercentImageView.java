/*
 * With a positive percentage, onMeasure replaces both incoming specs with exact sizes worked out
 * from the display width, so the parent's constraints are ignored; otherwise it measures like a
 * plain image view. setPercentWidth triggers a new measure.
 */
package com.sybezo.imageloader.imageview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sybezo.imageloader.imageview.TOIImageView;

/**
 * A {@link TOIImageView} as wide as a percentage of the screen width (as for banners in a
 * carousel, where the next one peeks in), in the 2:1 shape of the banner images.
 */
public class TOIPercentImageView extends TOIImageView {

    /**
     * -1: the width comes from the layout.
     */
    private int percentWidth = -1;

    public TOIPercentImageView(Context context) {
        super(context);
    }

    public TOIPercentImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TOIPercentImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setPercentWidth(int percentWidth) {
        this.percentWidth = percentWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero and negative values both keep the layout's own measure.
        if (percentWidth > 0) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Uses the full display width, not the parent's width. On a 1080-pixel screen, 80
            // percent gives a width of 864 and a height of 432.
            int width = screenWidth * percentWidth / 100;
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(width / 2, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
