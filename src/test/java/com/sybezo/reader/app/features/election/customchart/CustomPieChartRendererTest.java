/*
 * A single Robolectric test draws a CustomPieChart with two equal slices. It draws onto a canvas
 * whose drawText records where the "Left" label lands, and asserts that the label sits left of the
 * chart's centre.
 */
package com.sybezo.reader.app.features.election.customchart;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomPieChartRendererTest {

    /**
     * Two equal slices drawn clockwise from the top: the second is the left half, and its label is
     * drawn there though the first slice has no label.
     */
    @Test
    public void labelAfterAnUnlabelledSliceSitsOnItsOwnSlice() {
        // A 400 by 400 layout puts the chart's centre at x = 200.
        CustomPieChart chart = new CustomPieChart(RuntimeEnvironment.getApplication());
        chart.layout(0, 0, 400, 400);
        // Two entries of value 1 each make each slice 50%, or 180 degrees, and the first slice's
        // label is empty.
        chart.setData(new PieData(new PieDataSet(Arrays.asList(new PieEntry(1f, ""), new PieEntry(1f, "Left")), "")));
        // NaN makes the check fail if "Left" is never drawn, since NaN < 200f is false, and the
        // message then reads "label x NaN".
        final float[] labelX = {Float.NaN};
        // Only this drawText overload is overridden. Every other drawing call still goes to the
        // backing bitmap.
        chart.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if ("Left".equals(text)) {
                    labelX[0] = x;
                }
            }
        });
        assertTrue("label x " + labelX[0], labelX[0] < 200f);
    }
}
