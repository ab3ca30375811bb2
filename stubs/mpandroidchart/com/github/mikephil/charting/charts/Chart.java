// Stand-in for MPAndroidChart 3.x (JitPack, not served by the registry): the base chart view. It keeps
// its data and settings, draws through its renderer, and on a tap selects the nearest value, tells the
// listener and shows the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected DataRenderer mRenderer;
    protected Paint mInfoPaint;

    private Description description = new Description();
    private final Legend legend = new Legend();
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private String noDataText = "No chart data available.";
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private boolean highlightPerTap = true;
    private Highlight[] highlighted;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mViewPortHandler = new ViewPortHandler();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setData(T data) {
        this.mData = data;
        this.highlighted = null;
        notifyDataSetChanged();
        // Redraws at once, whereas MPAndroidChart's setData leaves the redraw to a later
        // invalidate() call.
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes what the chart derives from its data. */
    protected void notifyDataSetChanged() {
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        updateViewPort(getWidth(), getHeight());
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    /** Highlights these values (null clears), without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateViewPort(w, h);
    }

    private void updateViewPort(int w, int h) {
        mViewPortHandler.setChartDimens(w, h, Utils.convertDpToPixel(extraLeft), Utils.convertDpToPixel(extraTop),
                Utils.convertDpToPixel(extraRight), Utils.convertDpToPixel(extraBottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with no entries counts as no data here; MPAndroidChart shows the no-data text only
        // when the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        drawChart(canvas);
        if (marker != null && highlighted != null) {
            for (Highlight h : highlighted) {
                Entry e = getEntryForHighlight(h);
                if (e != null) {
                    // Markers are drawn wherever this position falls; MPAndroidChart skips
                    // highlights whose position lies outside the view port's content area.
                    MPPointF pos = getMarkerPosition(h);
                    marker.refreshContent(e, h);
                    marker.draw(canvas, pos.x, pos.y);
                    MPPointF.recycleInstance(pos);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTap || mData == null) {
            return super.onTouchEvent(event);
        }
        // Any ACTION_UP counts as a tap, even one ending a drag, and tapping the selected value
        // again reselects it; MPAndroidChart's touch listener detects taps by gesture and clears
        // the highlight when the same value is tapped twice.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            Entry e = h == null ? null : getEntryForHighlight(h);
            highlighted = e == null ? null : new Highlight[]{h};
            if (selectionListener != null) {
                if (e == null) {
                    selectionListener.onNothingSelected();
                } else {
                    selectionListener.onValueSelected(e, h);
                }
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    protected abstract void drawChart(Canvas canvas);

    /** The value nearest a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract Entry getEntryForHighlight(Highlight h);

    /** Where (in pixels) the marker for this highlight goes. */
    protected abstract MPPointF getMarkerPosition(Highlight h);
}
