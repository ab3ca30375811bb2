/*
 * A SeekBar that can draw evenly spaced vertical tick marks under its normal drawing, turned on by
 * the first attribute of the CustomSeekBar styleable. The tick color comes from the theme when the
 * bar is constructed.
 */
package com.sybezo.reader.app.features.comment.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.controller.ThemeChanger;

public class CustomSeekBar extends AppCompatSeekBar {
    private Paint seekBarPaint;
    private boolean isVerticalLinesEnabled;

    public CustomSeekBar(Context context) {
        super(context);
        applyCustom(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustom(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustom(context, attrs);
    }

    /**
     * Without an AttributeSet, ticks stay disabled because the flag keeps its default of false.
     */
    private void applyCustom(Context context, AttributeSet attrSet) {
        seekBarPaint = new Paint();
        seekBarPaint.setStrokeWidth(6);
        seekBarPaint.setColor(getCurrentThemeBackgroundColor());
        if (attrSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrSet, R.styleable.CustomSeekBar);
            isVerticalLinesEnabled = typedArray.getBoolean(0, false);
            typedArray.recycle();
        }
    }

    /**
     * Gray in the default theme and white in night mode. Any other theme gives 0, which makes the
     * ticks transparent.
     */
    private int getCurrentThemeBackgroundColor() {
        int currentTheme = ThemeChanger.getCurrentTheme();
        int color = 0;
        switch (currentTheme) {
            case com.mum.reader.R.style.NightModeTheme:
                color = Color.parseColor("#ffffff");
                break;
            case com.mum.reader.R.style.DefaultTheme:
                color = Color.parseColor("#b6b6b6");
                break;

        }
        return color;
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Draws a tick at every 10 progress units from 0 to max inclusive, spread across the width
        // inside the padding. For example, with max 100 and 300 px of usable width there are ticks
        // every 30 px, 11 in all.
        if (isVerticalLinesEnabled) {
            float width = getWidth() - getPaddingLeft() - (getPaddingRight());
            float height = getHeight();
            int startLineTocitalLine = 10;
            for (int i = 0;
                 i <= getMax(); i += startLineTocitalLine) {
                float x = width / getMax() * i + getPaddingLeft();
                float y = height / 2;
                // Each tick is 20 px tall and centered vertically. Ticks are drawn before
                // super.onDraw, so the track and thumb paint over them.
                canvas.drawLine(x, y - startLineTocitalLine, x, y + startLineTocitalLine, seekBarPaint);
            }
        }
        super.onDraw(canvas);
    }


}
