/*
 * Page indicator for prime screens that draws 5dp dots, white in both states, with the dots for
 * pages not shown drawn as outlines only.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.library.controls.custompager.IndicatingViewPager;
import com.sybezo.reader.app.common.utils.Utils;

public class PrimeIndicatingViewPager extends IndicatingViewPager {
    public PrimeIndicatingViewPager(Context context) {
        super(context);
        setTheme(context);
    }

    public PrimeIndicatingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTheme(context);
    }

    /**
     * Called from both constructors, so pagers inflated from layout and pagers built in code look
     * the same.
     */
    private void setTheme(Context context) {
        //is to set the radius of the circles in the pager
        setRadius(Utils.convertDPToPixels(5.0f, context));
        //is to set highlight circle colour
        setHighLightColor(Color.parseColor("#ffffff"));
        setNonHighLightColor(Color.parseColor("#ffffff"));

    }

    @Override
    protected void drawNonHighLightCircle(Paint p, Canvas canvas) {
        p.setColor(nonHighLightColor);
        p.setStyle(Paint.Style.STROKE);
        // The circle is centred at (radius, radius), inside a box twice the radius wide from the
        // canvas origin. Shrinking it by strokeWidth keeps the stroke, which straddles the path,
        // inside that box.
        canvas.drawCircle(radius, radius, radius - strokeWidth, p);
    }
}
