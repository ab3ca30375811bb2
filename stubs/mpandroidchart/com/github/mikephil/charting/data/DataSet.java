// Stand-in for MPAndroidChart 3.x (JitPack, not served by the registry): a labelled list of entries with
// its colours and value text style.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(DEFAULT_COLOR));
    private boolean drawValues = true;
    private IValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;
    private Typeface valueTypeface;
    private final MPPointF iconsOffset = new MPPointF();

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public List<T> getEntriesForXValue(float xValue) {
        List<T> found = new ArrayList<>();
        for (T e : entries) {
            if (e.getX() == xValue) {
                found.add(e);
            }
        }
        return found;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : entries) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : entries) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) {
            max = Math.max(max, e.getX());
        }
        return max;
    }

    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public int getColor() {
        return colors.get(0);
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            // The default formatter writes whole numbers without a decimal point and others with
            // Float.toString, unlike the library's default, which uses a fixed number of decimals.
            return new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                                com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                    return value == Math.floor(value) ? Integer.toString((int) value) : Float.toString(value);
                }
            };
        }
        return valueFormatter;
    }

    @Override
    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    @Override
    public int getValueTextColor(int index) {
        // The index is ignored, so every value gets the one text colour, where the library cycles
        // through a list of value colours.
        return valueTextColor;
    }

    @Override
    public void setValueTextSize(float size) {
        // Stored as given, while the library treats the size as dp and converts it to pixels.
        this.valueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }

    @Override
    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    @Override
    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return true;
    }
}
