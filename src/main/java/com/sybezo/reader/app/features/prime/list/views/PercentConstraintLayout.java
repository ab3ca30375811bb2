/*
 * Constraint layout whose width is forced to a percentage of the screen's shorter side, so it
 * measures the same width in portrait and landscape. The percentage comes from an XML attribute
 * when the layout is inflated with attributes, and otherwise stays 100. Height is measured as the
 * parent asks.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sybezo.imageloader.R;

public class PercentConstraintLayout extends ConstraintLayout {

    private int percentWidth = 100;

    /**
     * The result is truncated toward zero: 75 percent of 1080 gives 810.
     */
    private int getImagePercentWidth(int w){
        return (int) ((percentWidth/100f) * w);
    }
    public PercentConstraintLayout(Context context) {
        super(context);
    }

    public PercentConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the integer at index 0 of the TOIImageView styleable and recycles the typed array
        // straight after.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TOIImageView, 0, 0);
        percentWidth=ta.getInteger(0, percentWidth);
        ta.recycle();

    }

    public PercentConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        // Uses the smaller of screen width and height. A 1080x2340 screen at 80 percent gets an
        // exact width of 864 pixels, whatever width the parent offered.
        final int parentWidth = screenWidth <= screenHeight ? screenWidth : screenHeight;
        int percentImageWidth = getImagePercentWidth(parentWidth);
        super.onMeasure(MeasureSpec.makeMeasureSpec(percentImageWidth, MeasureSpec.EXACTLY), heightMeasureSpec);


    }


}
