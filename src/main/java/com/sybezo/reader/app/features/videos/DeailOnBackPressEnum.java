/*
 * Back-press mode, passed between screens as an int.
 */
package com.sybezo.reader.app.features.videos;

/**
 * What back does on a detail screen opened from outside the app flow; passed as the int extra
 * "onbackpress", whose value is the constant's position.
 */
public enum DeailOnBackPressEnum {
    DEFAULT,
    LAUNCH_HOME;

    /**
     * DEFAULT is 0 and LAUNCH_HOME is 1. Reordering the constants changes both values.
     */
    public int getValue() {
        return ordinal();
    }
}
