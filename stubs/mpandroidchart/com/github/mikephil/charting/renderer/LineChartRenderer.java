// Stand-in for MPAndroidChart 3.x (JitPack, not served by the registry): draws each series as a line
// with a dot at every value, scaled to the chart's axes.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            int drawn = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            MPPointF prev = null;
            for (int i = 0; i < drawn; i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointF p = mChart.getPixelForValues(e.getX(), e.getY());
                if (prev != null) {
                    c.drawLine(prev.x, prev.y, p.x, p.y, mRenderPaint);
                    MPPointF.recycleInstance(prev);
                }
                prev = p;
            }
            MPPointF.recycleInstance(prev);
            float r = Utils.convertDpToPixel(set.getCircleRadius());
            // Dots are drawn for every set in this stub. The library skips them when the set's
            // circles are disabled, and it draws the hole in the set's own hole colour and radius,
            // not always white at half the dot's size.
            for (int i = 0; i < drawn; i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointF p = mChart.getPixelForValues(e.getX(), e.getY());
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getCircleColor());
                c.drawCircle(p.x, p.y, r, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(p.x, p.y, r / 2f, mRenderPaint);
                }
                MPPointF.recycleInstance(p);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        int index = 0;
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.isDrawValuesEnabled()) {
                applyValueTextStyle(set);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    MPPointF p = mChart.getPixelForValues(e.getX(), e.getY());
                    // Values sit a fixed 5 dp above the point in this stub, where the library
                    // offsets them by 1.75 times the circle radius.
                    drawValue(c, set.getValueFormatter(), e.getY(), e, index, p.x, p.y - Utils.convertDpToPixel(5f),
                            set.getValueTextColor(i));
                    MPPointF.recycleInstance(p);
                }
            }
            index++;
        }
    }
}
