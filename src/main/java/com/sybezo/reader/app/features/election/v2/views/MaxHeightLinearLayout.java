/*
 * Caps a LinearLayout's measured height at a limit in dp, read from the MaxHeightLinearLayout
 * styleable or set through setMaxHeightDp.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.utils.Utils;

public class MaxHeightLinearLayout extends LinearLayout {
    private int maxHeightDp;
    private Context context;

    public MaxHeightLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout, 0, 0);
        try {
            // Only this constructor reads the attribute; the others start with a limit of 0.
            maxHeightDp = a.getInteger(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Replaces the parent's height spec with AT_MOST of the converted limit, so children are
     * measured against that cap alone; a limit of 0 gives an AT_MOST 0 spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int height = MeasureSpec.makeMeasureSpec(Utils.convertDPToPixels(maxHeightDp, context), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, height);
    }

    public void setMaxHeightDp(int maxHeightDp) {
        this.maxHeightDp = maxHeightDp;
        invalidate();
    }
}
