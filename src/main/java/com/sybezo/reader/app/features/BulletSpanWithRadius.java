/*
 * Reserves a fixed margin on every line of a paragraph and draws one filled circle on its first
 * line.
 */
package com.sybezo.reader.app.features;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * A bullet of the given radius drawn in the text colour at the start of a list item's first line,
 * followed by gapWidth pixels before the text.
 */
public class BulletSpanWithRadius implements LeadingMarginSpan {
    private final int mBulletRadius;
    private final int mGapWidth;

    public BulletSpanWithRadius(int bulletRadius, int gapWidth) {
        mBulletRadius = bulletRadius;
        mGapWidth = gapWidth;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Every line gets the same width, which keeps wrapped lines aligned; radius 6 with gap 10
        // gives 22 px.
        return 2 * mBulletRadius + mGapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout l) {
        // Called for every line, but only the line where this span starts draws; text must be
        // Spanned.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = p.getStyle();
            p.setStyle(Paint.Style.FILL);
            // x + dir * radius centres the circle one radius in from the margin edge in either
            // text direction, halfway down the line.
            c.drawCircle(x + dir * mBulletRadius, (top + bottom) / 2.0f, mBulletRadius, p);
            p.setStyle(style);
        }
    }
}
