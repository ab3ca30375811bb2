/*
 * A leading-margin span that reserves a fixed width and paints a number label in it on the first
 * line of the paragraph it covers.
 */
package com.sybezo.reader.app.features;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;

/**
 * Draws "number." at the start of an ordered list item's first line; the margin is the width of
 * that label in the given paint plus gapWidth.
 */
public class NumberSpan implements LeadingMarginSpan {
    private final String mNumber;
    private final int mTextWidth;

    public NumberSpan(TextPaint textPaint, int number, int gapWidth) {
        this(textPaint, number + ".", gapWidth);
    }

    NumberSpan(TextPaint textPaint, String label, int gapWidth) {
        mNumber = label;
        // Measured once with the constructor's paint and truncated to int; for "12." measuring
        // 20.6px with gapWidth 8 the margin is 28. Later paint changes do not update it.
        mTextWidth = (int) textPaint.measureText(mNumber) + gapWidth;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return mTextWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout l) {
        // Drawn only on the line where the span starts, so wrapped lines keep the margin but show
        // no number; the label is painted with the draw-time paint p.
        if (((Spanned) text).getSpanStart(this) == start) {
            c.drawText(mNumber, x, baseline, p);
        }
    }
}
