/*
 * Holds only the tap callback interface; the class has no state or methods of its own.
 */
package com.library.utils;

/**
 * Callbacks of the pinch-zoom image views.
 */
public class PinchZoomUtils {

    /**
     * A single tap, confirmed as no part of a double tap or a zoom.
     */
    public interface OnSingleTapConfirmedlistener {
        void onSingleClick();
    }
}
