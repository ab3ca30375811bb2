/*
 * A replacement span that draws its text and then a thicker, semi-transparent line below it. Both
 * the reported width and the line's offset come from a padding of 0.7 dp converted to pixels.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.sybezo.reader.app.common.utils.Utils;

public class BackgroudSpan extends ReplacementSpan {
	private final float LINE_DP_VALUE = 0.7f;
    private float mPadding = 10f;
    private RectF mRect = new RectF();

	public BackgroudSpan(Context context){
		mPadding = Utils.convertDPToPixels(LINE_DP_VALUE, context);
		// A zero conversion result becomes 1 px, so the extra width and the line offset are not
		// lost.
		if( mPadding == 0 )
			mPadding = 1;
	}

	@Override 
	public void draw(Canvas canvas, CharSequence text,
				int start, int end, float x, int top, int y, int bottom, Paint paint) {

		try {
			mRect.set(x, (float) top, (x + paint.measureText(text, start, end) + mPadding),
						(float) bottom);
			canvas.drawText(text, start, end, x, (float) y, paint);
			// Stroke width and alpha are set only after drawing the text. The change persists on
			// the Paint object passed in.
			paint.setStrokeWidth(2);
			paint.setAlpha(150);
			canvas.drawLine(mRect.left, mRect.bottom + mPadding,  mRect.right, mRect.bottom + mPadding, paint);
		} catch (Exception e) {

		}
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start,
					   int end, Paint.FontMetricsInt fm) {
		return Math.round( paint.measureText(text, start, end) + mPadding);
	}
}
