/*
 * Text view that always draws its text with a black drop shadow.
 */
package com.sybelix.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A headline drawn over a picture: the text has a soft dark shadow so it stays readable on light
 * parts of the image.
 */
public class ShadowedHeadlineTextView extends AppCompatTextView {

    public ShadowedHeadlineTextView(Context context) {
        super(context);
        init();
    }

    public ShadowedHeadlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShadowedHeadlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so views inflated from XML get it too: blur radius 4, no
     * horizontal offset, 2 px down; a later setShadowLayer call replaces it.
     */
    private void init() {
        setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
    }
}
