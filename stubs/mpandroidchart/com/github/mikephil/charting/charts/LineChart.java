// Stand-in for MPAndroidChart 3.x (JitPack, not served by the registry): line series over x/y axes
// whose ranges come from the axes when set, else from the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean scaleEnabled = true;
    private boolean drawBorders;
    private final Paint borderPaint = new Paint();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public LineData getLineData() {
        return getData();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        // Only stored and never read here, so zoom and drag are not affected by it, unlike the
        // library, where turning it off stops touch scaling.
        this.scaleEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    private float dataMin(boolean x) {
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : getData().getDataSets()) {
            min = Math.min(min, x ? set.getXMin() : set.getYMin());
        }
        return min;
    }

    private float dataMax(boolean x) {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : getData().getDataSets()) {
            max = Math.max(max, x ? set.getXMax() : set.getYMax());
        }
        return max;
    }

    /** The pixel of a value (a pooled point: recycle it). */
    public MPPointF getPixelForValues(float x, float y) {
        RectF c = plotRect();
        float xMin = xAxis.getAxisMinimum(dataMin(true));
        float xMax = xAxis.getAxisMaximum(dataMax(true));
        // The y value is always mapped against the left axis, whereas the library's version takes
        // an axis dependency and can also map against the right axis.
        float yMin = axisLeft.getAxisMinimum(dataMin(false));
        float yMax = axisLeft.getAxisMaximum(dataMax(false));
        float px = xMax == xMin ? c.centerX() : c.left + (x - xMin) / (xMax - xMin) * c.width();
        float py = yMax == yMin ? c.centerY() : c.bottom - (y - yMin) / (yMax - yMin) * c.height();
        return MPPointF.getInstance(px, py);
    }

    /** The content area less room for the x labels. */
    private RectF plotRect() {
        RectF c = new RectF(mViewPortHandler.getContentRect());
        float pad = Utils.convertDpToPixel(10f);
        c.inset(pad, pad);
        c.bottom -= labelPaint.getTextSize();
        return c;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF plot = plotRect();
        if (drawBorders) {
            borderPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(plot, borderPaint);
        }
        // Labels go below the plot at each x of the first data set, whatever the axis position or
        // granularity, and no y labels are drawn; the library places x labels by position and by
        // steps across the range, and draws y axis labels too.
        if (xAxis.isEnabled()) {
            labelPaint.setColor(Color.DKGRAY);
            labelPaint.setTextSize(Utils.convertDpToPixel(10f));
            labelPaint.setTextAlign(Paint.Align.CENTER);
            ILineDataSet first = getData().getDataSetByIndex(0);
            for (int i = 0; first != null && i < first.getEntryCount(); i++) {
                float x = first.getEntryForIndex(i).getX();
                MPPointF p = getPixelForValues(x, 0f);
                canvas.drawText(xAxis.getFormattedLabel(x), p.x, plot.bottom + labelPaint.getTextSize(), labelPaint);
                MPPointF.recycleInstance(p);
            }
        }
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float touchX, float touchY) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < getData().getDataSets().size(); s++) {
            ILineDataSet set = getData().getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointF p = getPixelForValues(e.getX(), e.getY());
                float d = Math.abs(p.x - touchX);
                MPPointF.recycleInstance(p);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        ILineDataSet set = getData().getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (Entry e : set.getEntriesForXValue(h.getX())) {
            if (e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h) {
        return getPixelForValues(h.getX(), h.getY());
    }
}
