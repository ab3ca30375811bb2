// Stand-in for MPAndroidChart 3.x (JitPack, not served by the registry): draws the slices (as a ring when
// the chart has a hole) and their values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mValueLinePaint;
    private final Paint mEntryLabelsPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    protected float getSliceSpace(IPieDataSet dataSet) {
        return dataSet.getSliceSpace();
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        float[] drawAngles = mChart.getDrawAngles();
        RectF box = mChart.getCircleBox();
        float radius = mChart.getRadius();
        float holeRadius = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float ring = radius - holeRadius;
        RectF arcBox = new RectF(box.left + ring / 2f, box.top + ring / 2f, box.right - ring / 2f, box.bottom - ring / 2f);
        // With a hole, this stub strokes each slice as an arc and leaves the centre unpainted. The
        // library fills whole slices and then paints the hole over them in the chart's hole
        // colour. It also leaves gaps the width of the set's slice space, which this stub never
        // reads.
        mRenderPaint.setStyle(holeRadius > 0f ? Paint.Style.STROKE : Paint.Style.FILL);
        mRenderPaint.setStrokeWidth(ring);
        float angle = mChart.getRotationAngle();
        int index = 0;
        for (IPieDataSet set : data.getDataSets()) {
            for (int j = 0; j < set.getEntryCount() && index < drawAngles.length; j++, index++) {
                float sweep = drawAngles[index] * mAnimator.getPhaseY();
                mRenderPaint.setColor(set.getColor(j));
                if (holeRadius > 0f) {
                    c.drawArc(arcBox, angle, sweep, false, mRenderPaint);
                } else {
                    c.drawArc(box, angle, sweep, true, mRenderPaint);
                }
                angle += sweep;
            }
        }
    }

    /** Writes each value at the middle of its slice. */
    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float textRadius = mChart.isDrawHoleEnabled() ? radius * (1f + mChart.getHoleRadius() / 100f) / 2f : radius * 0.7f;
        float sum = data.getYValueSum();
        int index = 0;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            IPieDataSet set = data.getDataSets().get(i);
            if (!set.isDrawValuesEnabled()) {
                index += set.getEntryCount();
                continue;
            }
            applyValueTextStyle(set);
            // Values are always placed inside their slice in this stub, and entry labels are not
            // drawn. The set's outside-slice positions and value-line settings are never read
            // here.
            for (int j = 0; j < set.getEntryCount() && index < drawAngles.length; j++, index++) {
                PieEntry e = set.getEntryForIndex(j);
                float mid = mChart.getRotationAngle() + (absoluteAngles[index] - drawAngles[index] / 2f) * mAnimator.getPhaseY();
                float x = center.x + textRadius * (float) Math.cos(mid * Utils.FDEG2RAD);
                float y = center.y + textRadius * (float) Math.sin(mid * Utils.FDEG2RAD);
                float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? e.getY() / sum * 100f : e.getY();
                drawValue(c, set.getValueFormatter(), value, e, i, x, y, set.getValueTextColor(j));
            }
        }
        MPPointF.recycleInstance(center);
    }

    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }
}
