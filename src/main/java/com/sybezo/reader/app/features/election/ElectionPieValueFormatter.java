/*
 * Labels each pie slice with the String stored as its PieEntry data instead of the numeric value;
 * other entry types or non-String data fail the casts.
 */
package com.sybezo.reader.app.features.election;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

class ElectionPieValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry pieEntry, int seriesIndex, ViewPortHandler viewPortHandler) {
        return (String) ((PieEntry) pieEntry).getData();
    }
}
