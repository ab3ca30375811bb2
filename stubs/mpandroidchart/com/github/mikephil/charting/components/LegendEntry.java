// Stand-in for MPAndroidChart 3.x (JitPack, not served by the registry): one legend line (label and colour).
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
    public int formColor;

    public LegendEntry() {
    }
}
