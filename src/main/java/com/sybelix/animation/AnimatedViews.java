/*
 * Loading-indicator view that draws one of three Indicator animations, chosen by a styled
 * attribute and painted in a styled colour. init reads the attributes, builds the shared fill
 * Paint and creates the Indicator, which keeps a weak reference back to this view for its size and
 * for redraw requests. The animators start on the first layout. After that, attaching, detaching
 * and visibility changes send START, CANCEL or END to the indicator, and onDraw hands the canvas
 * and paint to it.
 */
package com.sybelix.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sybelix.R;

public class AnimatedViews extends View {
    /**
     * Codes compared with the indicator attribute; LINES is the default when the attribute is
     * absent.
     */
    final static int BOUNCING_DOTS = 0;
    final static int PULSE_BARS = 13;
    final static int LINES = 17;
    int indicatorColor;
    int indicatorType;
    Paint paint;
    Indicator indicator;
    private boolean started;
    public AnimatedViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    private void createIndicator() {
        // The attribute must hold one of the three codes; any other value leaves indicator null,
        // and the attachView call below then throws a NullPointerException.
        switch (indicatorType) {
            case PULSE_BARS:
                indicator = new PulseBarsIndicator();
                break;
            case LINES:
                indicator = new LinesIndicator();
                break;
            case BOUNCING_DOTS:
                indicator = new BouncingDotsIndicator();
                break;
        }
        indicator.attachView(this);
    }

    /**
     * Density is cast to int before multiplying, so a density of 2.75 counts as 2 and toDp(40)
     * returns 80.
     */
    private int toDp(int px) {
        return px * (int) getContext().getResources().getDisplayMetrics().density;
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AnimatedViews);
        indicatorType = typedArray.getInt(R.styleable.AnimatedViews_indicator, LINES);
        indicatorColor = typedArray.getColor(R.styleable.AnimatedViews_indicator_color, Color.WHITE);
        typedArray.recycle();
        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        createIndicator();
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
     * default; a default of 80 under AT_MOST 60 gives 60.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    /**
     * Start indicator.
     */
    void startIndicator() {
        indicator.startAnimators();
    }

    void drawIndicator(Canvas canvas) {
        indicator.draw(canvas, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before the first layout no animators exist, so START is only resent when they were
        // already created.
        if (started) {
            indicator.dispatchCommand(Indicator.Command.START);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Running animators are cancelled whenever the view leaves its window, and they restart
        // only through onAttachedToWindow or setVisibility.
        indicator.dispatchCommand(Indicator.Command.CANCEL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The started flag makes createAnimators run once; each further call would build a new set
        // of animators and replace the stored list.
        if (!started) {
            started = true;
            startIndicator();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no size constraint the view asks for 40 times the truncated density in each
        // dimension.
        setMeasuredDimension(measureSize(toDp(40), widthMeasureSpec),
                measureSize(toDp(40), heightMeasureSpec));
    }

    @Override
    public void setVisibility(int v) {
        // Acting only on a real change keeps repeated calls with the same visibility from
        // re-sending commands; END jumps running animators to their final values.
        if (getVisibility() != v) {
            super.setVisibility(v);
            switch (v) {
                case VISIBLE:
                    indicator.dispatchCommand(Indicator.Command.START);
                    break;
                case GONE:
                case INVISIBLE:
                    indicator.dispatchCommand(Indicator.Command.END);
                    break;
            }
        }
    }
}
