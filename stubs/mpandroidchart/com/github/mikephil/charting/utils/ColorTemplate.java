// Stand-in for MPAndroidChart 3.x (JitPack, not served by the registry): colour constants.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    /** A colour value meaning "draw nothing"; no real colour in the app uses it. */
    public static final int COLOR_NONE = 0x00FFFFFE;

    private ColorTemplate() {
    }
}
