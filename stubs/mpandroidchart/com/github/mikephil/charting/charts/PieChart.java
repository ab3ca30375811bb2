// Stand-in for MPAndroidChart 3.x (JitPack, not served by the registry): a pie (or ring, with a hole)
// over up to maxAngle degrees, starting at the rotation angle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawSlicesUnderHole;
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float maxAngle = 360f;
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private float[] drawAngles = new float[0];
    private float[] absoluteAngles = new float[0];

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Each slice's sweep is its share of the total times maxAngle; absolute angles are the running sums. */
    @Override
    protected void notifyDataSetChanged() {
        PieData data = getData();
        int count = data == null ? 0 : data.getEntryCount();
        drawAngles = new float[count];
        absoluteAngles = new float[count];
        if (count == 0) {
            return;
        }
        float sum = data.getYValueSum();
        int index = 0;
        for (IPieDataSet set : data.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++, index++) {
                float value = Math.abs(set.getEntryForIndex(j).getY());
                drawAngles[index] = sum == 0f ? 0f : value / sum * maxAngle;
                absoluteAngles[index] = (index == 0 ? 0f : absoluteAngles[index - 1]) + drawAngles[index];
            }
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
    }

    /** Taps on slices select nothing here. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        IPieDataSet set = getData().getDataSetByIndex(h.getDataSetIndex());
        int i = (int) h.getX();
        return set == null || i < 0 || i >= set.getEntryCount() ? null : set.getEntryForIndex(i);
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h) {
        // The library puts the marker at the middle of the highlighted slice; here it is always
        // the pie's centre.
        return getCenterCircleBox();
    }

    public float getRadius() {
        RectF c = mViewPortHandler.getContentRect();
        return Math.min(c.width(), c.height()) / 2f;
    }

    /** The centre of the pie (a pooled point: recycle it). */
    public MPPointF getCenterCircleBox() {
        RectF c = mViewPortHandler.getContentRect();
        return MPPointF.getInstance(c.centerX(), c.centerY());
    }

    public RectF getCircleBox() {
        RectF c = mViewPortHandler.getContentRect();
        float r = getRadius();
        return new RectF(c.centerX() - r, c.centerY() - r, c.centerX() + r, c.centerY() + r);
    }

    public float[] getDrawAngles() {
        return drawAngles;
    }

    public float[] getAbsoluteAngles() {
        return absoluteAngles;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        this.drawSlicesUnderHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setHoleColor(int color) {
        // The hole colour, like the slices-under-hole, centre-text, transparent-circle and
        // rotation settings, is only stored, with no getter, so nothing outside this class reads
        // it, while the library draws and rotates by these.
        this.holeColor = color;
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setMaxAngle(float maxAngle) {
        this.maxAngle = Math.max(90f, Math.min(360f, maxAngle));
        notifyDataSetChanged();
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setRotationAngle(float angle) {
        // A negative angle stays negative here (-90 gives -90), where the library normalizes it
        // into 0 to 360 (giving 270).
        this.rotationAngle = angle % 360f;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }
}
