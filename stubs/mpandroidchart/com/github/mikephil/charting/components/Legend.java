// Stand-in for MPAndroidChart 3.x (JitPack, not served by the registry): the chart legend, here the
// custom entries the app sets and reads back.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend extends ComponentBase {
    private LegendEntry[] entries = new LegendEntry[0];

    public void setCustom(List<LegendEntry> entries) {
        this.entries = entries.toArray(new LegendEntry[0]);
    }

    public LegendEntry[] getEntries() {
        return entries;
    }
}
