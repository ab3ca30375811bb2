/*
 * Chart value formatter that labels only the entry whose x equals the chosen index and leaves
 * every other entry blank.
 */
package com.sybezo.reader.app.features.election.v2.views;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

class CustomValueFormatter implements IValueFormatter {

    private int index;

    CustomValueFormatter(int index) {
        this.index = index;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

        String s = "";

        // Whole values print with no decimals: 42.0 gives "42" and 42.5 gives "42.5". Infinity is
        // sent to the else branch because floor(infinity) equals infinity, and an int cast would
        // turn it into Integer.MAX_VALUE.
        if (entry.getX() == (float) index) {
            double d = value;
            if (!Float.isInfinite(value) && d == Math.floor(d)) {
                s = "" + (int) value;
            } else {
                s = "" + value;
            }
        }
        return s;
    }
}
