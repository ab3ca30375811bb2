/*
 * Draws each pie slice's value and entry label, either inside the slice at a mid-ring radius or
 * outside at the end of a two-segment leader line, and draws slice icons. drawValues walks every
 * data set and its entries in order, and keeps a running entry index into the chart's per-slice
 * angle arrays to find each slice's mid-angle under the current animation phases. Shared paints
 * inherited from the base renderer are restyled for each data set before use, and pooled MPPointF
 * instances are recycled before returning. When a value is drawn outside without its label,
 * valueMargin pushes it further along the slice direction than the leader line's elbow.
 */
package com.sybezo.reader.app.features.election.customchart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class CustomPieChartRenderer extends PieChartRenderer {
    /**
     * Fraction beyond the elbow radius at which an outside value without its label is placed: 0.12
     * puts it at 1.12 times the elbow radius.
     */
    private float valueMargin = 0.12f;

    public CustomPieChartRenderer(PieChart chart, ChartAnimator animator,
                                  ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * Draws the values and entry labels, whichever are enabled.
     */
    public void drawValues(Canvas c) {

        MPPointF center = mChart.getCenterCircleBox();

        // get whole the radius
        float radius = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float roundedRadius = mChart.getHoleRadius()/100; // the hole radius as a fraction of the chart radius

        // Radius for inside text and the base of leader lines: the middle of the ring when a hole
        // is drawn, otherwise 0.64 of the radius. Example: radius 200 and hole 50 give 200 - (200
        // - 100) / 2 = 150; with no hole it is 200 - 72 = 128.
        float yLineRadius = radius - (mChart.isDrawHoleEnabled() ? (radius - (radius * roundedRadius)) / 2.f : (radius/10)*3.6f);

        PieData data = mChart.getData();
        List<IPieDataSet> dataSets = data.getDataSets();

        float yValueSum = data.getYValueSum();
        boolean drawEntryLabelsEnabled = mChart.isDrawEntryLabelsEnabled();

        // Paired with the restore at the end, so canvas state changes made while drawing do not
        // leak to later drawing.
        c.save();

        float labelLineOffset = Utils.convertDpToPixel(5f);

        // Counts the entries across all data sets, and indexes drawAngles and absoluteAngles.
        // Entries with an empty label advance it too, so each entry keeps its own slice's angles.
        int entryIndex = 0;
        for(int data_index=0;data_index<dataSets.size();data_index++) {

            IPieDataSet dataSet = dataSets.get(data_index);

            final boolean drawValues = dataSet.isDrawValuesEnabled();

            // A data set with neither values nor entry labels enabled is skipped before any paint
            // is restyled or pooled point is taken.
            if (!drawValues && !drawEntryLabelsEnabled)
                continue;

            PieDataSet.ValuePosition xValuePosition = dataSet.getXValuePosition();
            PieDataSet.ValuePosition yValuePosition = dataSet.getYValuePosition();

            // apply the text-styling defined by the DataSet
            applyValueTextStyle(dataSet);

            // Vertical step used to stack an entry label below its value: the height of "Q" in the
            // value paint plus 4dp.
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);

            IValueFormatter formatter = dataSet.getValueFormatter();

            mValueLinePaint.setColor(dataSet.getValueLineColor());
            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));

            // Slice gap in pixels; the angle formula turns it into degrees at yLineRadius so text
            // centers on the visible part of the slice.
            float sliceSpace = getSliceSpace(dataSet);

            // A per-set copy of the icon offset, converted from dp to pixels; returned to the pool
            // after this set's entries are drawn.
            final MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

            for (int m=0; m<dataSet.getEntryCount(); m++) {

                PieEntry entry = dataSet.getEntryForIndex(m);

                // Entries whose label is null or empty draw nothing here, neither value, label nor
                // icon.
                if(!TextUtils.isEmpty(entry.getLabel())) {

                    // Mid-angle of the slice: start angle (0 for the first slice) plus half its
                    // sweep, less half the gap converted from arc length to degrees, scaled by
                    // phaseY, plus rotation. Example with no gap, phases 1, rotation 270: a second
                    // slice of 60 degrees after a 90-degree first gives 90 + 30 + 270 = 390.
                    float angle = ((entryIndex == 0 ? 0.f : absoluteAngles[entryIndex - 1] * phaseX) + ((drawAngles[entryIndex]
                            - sliceSpace / (yLineRadius * Utils.FDEG2RAD) / 2.f) / 2.f)) * phaseY + rotationAngle;

                    // With percent values on, y 25 out of a total of 200 becomes 12.5.
                    float value = mChart.isUsePercentValuesEnabled() ? entry.getY()
                            / yValueSum * 100f : entry.getY();
                    float cos = (float) Math.cos(angle * Utils.FDEG2RAD);
                    float sin = (float) Math.sin(angle * Utils.FDEG2RAD);

                    // Entry labels follow the X position setting and values the Y position, each
                    // only when that kind of text is enabled, so one entry can have text both
                    // inside and outside.
                    boolean isXOutside = drawEntryLabelsEnabled && xValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                    boolean isYOutside = drawValues && yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                    boolean isXInside = drawEntryLabelsEnabled && xValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                    boolean isYInside = drawValues && yValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;

                    if (isXOutside || isYOutside) {

                        // calculate the line that goes from the center of the pie to the outside

                        float valueLineLength1 = dataSet.getValueLinePart1Length();
                        float valueLineLength2 = dataSet.getValueLinePart2Length();
                        float valueLinePart1OffsetPercentage = dataSet.getValueLinePart1OffsetPercentage() / 100.f;

                        float pt2x, pt2y;
                        float labelPtx, labelPty;

                        float line1Radius;

                        // The leader line starts a set fraction of the way across the ring from
                        // the hole edge. Example: radius 200, hole 0.5, offset 75% gives 100 *
                        // 0.75 + 100 = 175.
                        if (mChart.isDrawHoleEnabled())
                            line1Radius = (radius - (radius * roundedRadius)) * valueLinePart1OffsetPercentage + (radius * roundedRadius);
                        else
                            line1Radius = radius * valueLinePart1OffsetPercentage;
                        float line2Radius;
                        // With variable length, the horizontal segment scales by |sin angle|, so
                        // it is full length at the top and bottom and shrinks to nothing for
                        // slices pointing straight left or right.
                        if (dataSet.isValueLineVariableLength()) {
                            line2Radius = valueLineLength2 * yLineRadius * (float) Math.abs(Math.sin(
                                    angle * Utils.FDEG2RAD));
                        } else {
                            line2Radius = valueLineLength2 * yLineRadius;
                        }

                        float pt0x = line1Radius * cos + center.x;
                        float pt0y = line1Radius * sin + center.y;

                        // Elbow point: the leader line's first segment runs outward along the
                        // slice direction to yLineRadius * (1 + part1 length).
                        float pt1x = yLineRadius * (1 + valueLineLength1) * cos + center.x;
                        float pt1y = yLineRadius * (1 + valueLineLength1) * sin + center.y;

                        float valueTxtHeight = Utils.calcTextHeight(mValuePaint,String.valueOf(value));
                        Utils.calcTextWidth(mValuePaint,String.valueOf(value));

                        // Point for a value drawn outside without its label: further out on the
                        // same radial line. Example: yLineRadius 150 and part1 length 0.3 put the
                        // elbow at 195 and this point at 1.12 * 195 = 218.4.
                        float pt2y1 = (valueMargin + 1) * yLineRadius * (1 + valueLineLength1) * sin + center.y;
                        float pt2x1 = (valueMargin + 1) * yLineRadius * (1 + valueLineLength1) * cos + center.x;


                        // Slices whose angle modulo 360 lies from 90 to 270 point left, so the
                        // second segment runs left and the label is right-aligned to end at it. In
                        // the 390-degree example, 390 % 360 = 30, so that slice goes right.
                        if (angle % 360.0 >= 90.0 && angle % 360.0 <= 270.0) {
                            pt2x = pt1x - line2Radius;
                            if (isXOutside)
                                getPaintEntryLabels().setTextAlign(Paint.Align.RIGHT);

                            labelPtx = pt2x - labelLineOffset;
                            labelPty = pt1y;

                        } else {

                            pt2x = pt1x + line2Radius;
                            if (isXOutside)
                                getPaintEntryLabels().setTextAlign(Paint.Align.LEFT);

                            labelPtx = pt2x + labelLineOffset;
                            labelPty = pt1y;

                        }

                        // The second segment is horizontal, ending at the elbow's height.
                        pt2y = pt1y;

                        int valueLineColor = dataSet.getValueLineColor();


                        // COLOR_NONE hides only the leader lines; the value and label are still
                        // drawn at the same points.
                        if (valueLineColor != ColorTemplate.COLOR_NONE) {
                            c.drawLine(pt0x, pt0y, pt1x, pt1y, mValueLinePaint);
                            c.drawLine(pt1x, pt1y, pt2x, pt2y, mValueLinePaint);
                        }


                        // draw everything, depending on settings
                        if (isXOutside && isYOutside) {

                            // Text color is chosen per entry index within the data set.
                            final int valueTextColor = dataSet.getValueTextColor(m);

                            drawValue(c, formatter, value, entry, 0, labelPtx, labelPty, valueTextColor);

                            // The label goes one lineHeight below the value, both at the end of
                            // the leader line.
                            if (m < data.getEntryCount() && entry.getLabel() != null)
                                drawEntryLabel(c, entry.getLabel(), labelPtx, labelPty + lineHeight);

                        } else if (isXOutside) {
                            if (m < data.getEntryCount() && entry.getLabel() != null)
                                drawEntryLabel(c, entry.getLabel(), labelPtx, labelPty + lineHeight / 2f);

                        } else if (isYOutside) {

                            final int valueTextColor = dataSet.getValueTextColor(m);

                            // Drawn at the point beyond the elbow rather than at the line end,
                            // shifted down by half its own text height.
                            drawValue(c, formatter, value, entry, 0, pt2x1, pt2y1 + (valueTxtHeight / 2f), valueTextColor);
                            // Puts the data set's base value color back on the shared value paint
                            // after this entry's color was used.
                            mValuePaint.setColor(dataSet.getValueTextColor());

                        }
                    }

                    // Inside text is anchored on the slice's mid-angle at yLineRadius.
                    if (isXInside || isYInside) {
                        // calculate the text position
                        float x = yLineRadius * cos + center.x;
                        float y = yLineRadius * sin + center.y;

                        mValuePaint.setTextAlign(Paint.Align.CENTER);

                        // draw everything, depending on settings
                        if (isXInside && isYInside) {

                            final int valueTextColor = dataSet.getValueTextColor(m);

                            drawValue(c, formatter, value, entry, 0, x, y, valueTextColor);

                            if (m < data.getEntryCount() && entry.getLabel() != null)
                                drawEntryLabel(c, entry.getLabel(), x, y + lineHeight);

                        } else if (isXInside) {
                            if (m < data.getEntryCount() && entry.getLabel() != null)
                                drawEntryLabel(c, entry.getLabel(), x, y + lineHeight / 2f);

                        } else if (isYInside) {

                            final int valueTextColor = dataSet.getValueTextColor(m);
                            // A value alone is shifted down half a line; with both shown, the
                            // value sits at y and the label one line below.
                            drawValue(c, formatter, value, entry, 0, x, y + lineHeight / 2f, valueTextColor);


                        }
                    }

                    if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {

                        final Drawable icon = entry.getIcon();

                        // The offset's y moves the icon outward along the slice direction, while
                        // its x is added to the vertical coordinate.
                        float x = (yLineRadius + iconsOffset.y) * cos + center.x;
                        float y = (yLineRadius + iconsOffset.y) * sin + center.y + iconsOffset.x;

                        Utils.drawImage(
                                c,
                                icon,
                                (int)x,
                                (int)y,
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight());
                    }
                }

                entryIndex++;
            }

            MPPointF.recycleInstance(iconsOffset);
        }

        // The center point from getCenterCircleBox is a pooled instance and goes back to the pool
        // once drawing ends.
        MPPointF.recycleInstance(center);
        c.restore();
    }

    /**
     * Maps an angle to a 0..1 factor: mean + 90 is folded so 180 gives 1 and 0 or 360 give 0.
     * Examples: mean 90 gives 1, mean 0 or 180 give 0.5, mean 270 gives 0. Any mean from 0 up to
     * 360 stays within 0..1.
     */
    private float getValueShitY(float mean){
        float newTextPosition = (mean+90)%360;
        return (0 <= newTextPosition  && newTextPosition <=180 ? newTextPosition/180 : (360-newTextPosition)/180);
    }
}
