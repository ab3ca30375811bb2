// Stand-in for MPAndroidChart 3.x (JitPack, not served by the registry): an axis: its range, label step
// and label formatter. Without a set range the chart uses its data's.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private Float axisMaximum;
    private Float axisMinimum;
    private float granularity = 1f;
    private boolean drawLimitLinesBehindData;
    private IAxisValueFormatter valueFormatter;

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public float getAxisMaximum(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    public void setGranularity(float granularity) {
        // Granularity, like the limit-line order, is only stored, with no getter here, while the
        // library uses it as the smallest step between axis labels.
        this.granularity = granularity;
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        this.drawLimitLinesBehindData = behind;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The label for an axis value: the formatter's, else the value as a number. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == Math.floor(value) ? Integer.toString((int) value) : Float.toString(value);
    }
}
