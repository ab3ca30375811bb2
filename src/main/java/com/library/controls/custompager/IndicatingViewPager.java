/*
 * Shows a CustomViewPager with a row of round page bullets laid over its bottom edge. setViewPager
 * puts the pager into this FrameLayout, reads the adapter's page count and builds a horizontal
 * bullet row above it with the first bullet highlighted. onIndicatorPageChangeListener and
 * RefreshPagerinLayoiut rebuild every bullet with a given index highlighted. Bullets read color,
 * radius and stroke fields at draw time, while slot size, padding and background are fixed when a
 * row is built.
 */
package com.library.controls.custompager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.library.R;

public class IndicatingViewPager extends FrameLayout {

    private Context mContext;
    /**
     * Fill color of unselected bullets. Both colors are read in each onDraw, so their setters take
     * effect on the next redraw without a rebuild.
     */
    protected int nonHighLightColor;
    protected int highLightColor;

    /**
     * Circle radius in pixels, read when a row is built to size slots and again in each onDraw.
     */
    protected int radius;
    private int circleMargin;
    /**
     * Always this view; the pager and the bullet row are added to and removed from it.
     */
    private FrameLayout layout;

    /**
     * One Paint shared by every bullet; each draw sets color and style first, so bullets do not
     * depend on each other's draw order.
     */
    Paint myPaint;

    /**
     * Page count used by onIndicatorPageChangeListener; set by setViewPager and
     * RefreshPagerinLayoiut.
     */
    private int mCount;
    private CustomViewPager mCustomViewPager;
    private int indicatorLayoutBackground;
    private int topPadding;
    private int bottomPadding;
    /**
     * Stroke width in dp, converted to pixels into strokeWidth, e.g. 3 px at density 3. Only the
     * attribute constructor sets it, so the other constructors leave strokeWidth at 0.
     */
    int dpSize;
    private LinearLayout bulletLayout;
    protected float strokeWidth;

    public IndicatingViewPager(Context context) {
        super(context);
        mContext = context;
        nonHighLightColor = Color.rgb(131, 129, 114);
        highLightColor = Color.rgb(255, 255, 255);
        radius = 5;
        circleMargin = 5;
        layout = this;
        myPaint = new Paint();
    }

    /**
     * Reads the look from the IndicatorView attributes. Defaults are a dark gray highlight, blue
     * unselected bullets, transparent background, no vertical padding, and a 5 px radius and
     * margin.
     */
    public IndicatingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Load attributes
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.IndicatorView, 0, 0);

        highLightColor = a
                .getInteger(R.styleable.IndicatorView_setHighLightColor, Color.DKGRAY);

        nonHighLightColor = a.getInteger(
                R.styleable.IndicatorView_setNonHighLightColor,
                Color.BLUE);

        indicatorLayoutBackground = a.getInteger(R.styleable.IndicatorView_setIndicatorLayoutBackground,
                Color.TRANSPARENT);
        topPadding = a.getDimensionPixelSize(R.styleable.IndicatorView_setTopPadding,
                0);
        radius = a.getDimensionPixelSize(R.styleable.IndicatorView_setRadius, 5);
        circleMargin = a.getDimensionPixelSize(R.styleable.IndicatorView_setCircleMargin, 5);
        bottomPadding = a.getDimensionPixelSize(R.styleable.IndicatorView_setBottomPadding, 0);

        dpSize = 1;
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpSize, getResources().getDisplayMetrics());
        layout = this;

        myPaint = new Paint();
        // Don't forget this
        a.recycle();
    }

    /**
     * Fixed look without attributes: red selected bullet, white unselected ones, radius 12 and
     * margin 11, giving 35 px slots.
     */
    public IndicatingViewPager(Context context, String string, int mode) {
        super(context);
        mContext = context;
        nonHighLightColor = Color.rgb(255, 255, 255);
        highLightColor = Color.rgb(255, 0, 0);
        radius = 12;
        circleMargin = 11;
        layout = this;
        myPaint = new Paint();
    }

    /**
     * Rebuilds the existing row for count pages with selectedcount highlighted and stores count.
     * With count of 1 or less the row stays empty; otherwise bulletLayout must already exist. A
     * selectedcount outside 0..count-1 highlights none.
     */
    public void RefreshPagerinLayoiut(int count, int selectedcount) {
        mCount = count;
        if (bulletLayout != null)
            bulletLayout.removeAllViews();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                LinearLayout cir = new LinearLayout(mContext);
                // The circle is drawn from the slot's top-left corner, so with radius 5 and margin
                // 5 a 15 px slot holds a 10 px circle followed by a 5 px gap.
                FrameLayout.LayoutParams parm = new FrameLayout.LayoutParams(
                        radius * 2 + circleMargin, radius * 2 + circleMargin
                );
                cir.setLayoutParams(parm);
                cir.setOrientation(LinearLayout.VERTICAL);

                if (i == selectedcount) {
                    myCircleViewHighlight cs = new myCircleViewHighlight(
                            mContext);
                    LayoutParams parms = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    parms.gravity = Gravity.CENTER;
                    cs.setId(i);
                    cs.setLayoutParams(parms);
                    cir.addView(cs);
                    bulletLayout.addView(cir);
                } else {
                    myCircleView cs = new myCircleView(mContext);
                    LayoutParams parms = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    parms.gravity = Gravity.CENTER;
                    cs.setId(i);
                    cs.setLayoutParams(parms);
                    cir.addView(cs);
                    bulletLayout.addView(cir);
                }
            }
        }
    }

    private class myCircleViewHighlight extends View {

        public myCircleViewHighlight(Context context) {
            super(context);
            myPaint.setAntiAlias(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawHighLightCircle(myPaint, canvas);
        }
    }

    private class myCircleView extends View {

        /**
         * Setting the stroke width here changes the shared Paint, so it applies to every
         * unselected bullet's outline.
         */
        public myCircleView(Context context) {
            super(context);
            myPaint.setStrokeWidth(strokeWidth);
            myPaint.setAntiAlias(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawNonHighLightCircle(myPaint, canvas);
        }
    }

    /**
     * Fills a full-radius circle centered at (radius, radius), touching the view's top and left
     * edges.
     */
    protected void drawHighLightCircle(Paint myPaint, Canvas canvas) {
        myPaint.setColor(highLightColor);
        myPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(radius, radius, radius, myPaint);
    }

    /**
     * Fill and outline share a circle of radius - strokeWidth, with the stroke centered on its
     * edge: radius 5 and a 2 px stroke give a fill of radius 3 and a ring spanning 2 to 4, inside
     * the highlighted bullet's size.
     */
    protected void drawNonHighLightCircle(Paint myPaint, Canvas canvas) {
        myPaint.setColor(nonHighLightColor);
        myPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(radius, radius, radius - strokeWidth, myPaint);
        myPaint.setColor(highLightColor);
        myPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(radius, radius, radius - strokeWidth, myPaint);
    }

    /**
     * The pager is null before setViewPager and after removeViewPager.
     */
    public int getCurrentPagerPosition() {
        return mCustomViewPager.getCurrentItem();
    }

    /**
     * Rebuilds all mCount bullets with position highlighted. It has no count > 1 check, so a
     * single page still shows one bullet; bulletLayout must already exist.
     */
    public void onIndicatorPageChangeListener(int position) {
        bulletLayout.removeAllViews();
        for (int i = 0; i < mCount; i++) {
            LinearLayout cir = new LinearLayout(mContext);
            FrameLayout.LayoutParams parm = new FrameLayout.LayoutParams(
                    radius * 2 + circleMargin, radius * 2 + circleMargin
            );
            cir.setLayoutParams(parm);
            cir.setOrientation(LinearLayout.VERTICAL);

            if (i == position) {
                myCircleViewHighlight cs = new myCircleViewHighlight(mContext);
                LayoutParams parms = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                parms.gravity = Gravity.CENTER;
                cs.setId(i);
                cir.addView(cs);
                bulletLayout.addView(cir);
            } else {
                myCircleView cs = new myCircleView(mContext);
                LayoutParams parms = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                parms.gravity = Gravity.CENTER;
                cs.setId(i);
                cir.addView(cs);
                bulletLayout.addView(cir);
            }
        }

    }

    /**
     * Detaches the pager and bullet row from this view and drops the pager and context references
     * held here.
     */
    public void removeViewPager() {
        if (layout != null)
            layout.removeAllViews();
        mCustomViewPager = null;
        mContext = null;
        if (bulletLayout != null) {
            bulletLayout.removeAllViews();
        }
    }

    /*
     Custom set method to change the indicator circle margin
    */
    public void setCircleMargin(int circleMargin) {

        this.circleMargin = circleMargin;
    }

    /*
     Custom set method to change the indicator highlight color
    */
    public void setHighLightColor(int highLightColor) {

        this.highLightColor = highLightColor;
    }

    /*
     Custom set method to change the indicator layout background
    */
    public void setIndicatorLayoutBackground(int indicatorLayoutBackground) {

        // Applied only when setPagerinLayoiut builds a row, so set it before setViewPager.
        this.indicatorLayoutBackground = indicatorLayoutBackground;
    }

    /*
     Custom set method to change the indicator non-highlight color
    */
    public void setNonHighLightColor(int nonHighLightColor) {

        this.nonHighLightColor = nonHighLightColor;
    }

    /*
     Builds the indicator layout for the given page count and adds it to this view
    */
    public void setPagerinLayoiut(int count) {
        // Creates a new row on each call; setViewPager removes all children first, so through it
        // only one row is shown.
        bulletLayout = new LinearLayout(mContext);
        FrameLayout.LayoutParams linep = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linep.gravity = Gravity.BOTTOM;
        bulletLayout.setLayoutParams(linep);
        bulletLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Left padding is a fixed 10 px; top and bottom are 0 outside the attribute constructor.
        bulletLayout.setPadding(10, topPadding, 0, bottomPadding);
        bulletLayout.setBackgroundColor(indicatorLayoutBackground);
        bulletLayout.setGravity(Gravity.CENTER);
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                LinearLayout cir = new LinearLayout(mContext);
                FrameLayout.LayoutParams parm = new FrameLayout.LayoutParams(
                        radius * 2 + circleMargin, radius * 2 + circleMargin
                );
                cir.setLayoutParams(parm);
                cir.setOrientation(LinearLayout.VERTICAL);

                if (i == 0) {
                    myCircleViewHighlight cs = new myCircleViewHighlight(
                            mContext);
                    LayoutParams parms = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    parms.gravity = Gravity.CENTER;
                    cs.setId(i);
                    cs.setLayoutParams(parms);
                    cir.addView(cs);
                    bulletLayout.addView(cir);
                } else {
                    myCircleView cs = new myCircleView(mContext);
                    LayoutParams parms = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    parms.gravity = Gravity.CENTER;
                    cs.setId(i);
                    cs.setLayoutParams(parms);
                    cir.addView(cs);
                    bulletLayout.addView(cir);
                }

            }
        }
        // Added after the pager, so the row draws on top of it, pinned to the bottom edge.
        layout.addView(bulletLayout);
    }

    /*
     Custom set method to change the circle radius
    */
    public void setRadius(int radius) {
        // Changes drawn circles on the next redraw, but slot sizes only when the row is rebuilt.
        this.radius = radius;
    }

    /*
     Custom set method for the viewpager
    */
    public void setViewPager(CustomViewPager customViewPager) {
        // The pager must already have its adapter, since its page count is read here.
        mCount = customViewPager.getAdapter().getCount();
        // Also removes any earlier pager and bullet row before the new ones are added.
        layout.removeAllViews();
        layout.addView(customViewPager);
        mCustomViewPager = customViewPager;
        setPagerinLayoiut(mCount);
    }

}
