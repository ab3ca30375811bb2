/*
 * Turns the raw sensor angle from OrientationEventListener into portrait or landscape and reports
 * only changes of that result to one listener. Readings arrive only between the inherited enable()
 * and disable() calls.
 */
package com.sybezo.reader.app.common.videoad;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * Watches the device sensor while enabled and tells the listener when the device turns between
 * portrait and landscape (Configuration.ORIENTATION_*), so a player can follow the user's turn.
 */
public class OrientationManager extends OrientationEventListener {

    public interface OrientationChangeListener {
        void onOrientationChanged(int orientation);
    }

    private OrientationChangeListener mListener;
    /**
     * Starting undefined means the first known reading always reaches the listener.
     */
    private int mOrientation = Configuration.ORIENTATION_UNDEFINED;

    public OrientationManager(Context context) {
        super(context);
    }

    public void setOrientationChangedListener(OrientationChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onOrientationChanged(int angle) {
        if (angle == ORIENTATION_UNKNOWN) {
            return;
        }
        // Near 0 or 180 degrees the device is upright, near 90 or 270 on its side.
        int orientation = (angle < 45 || angle >= 315 || (angle >= 135 && angle < 225))
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        // Readings of 30, 100, 120, 250 and 200 notify LANDSCAPE at 100 and PORTRAIT at 200 only,
        // because 120 and 250 stay in the landscape bucket.
        if (orientation != mOrientation) {
            mOrientation = orientation;
            if (mListener != null) {
                mListener.onOrientationChanged(orientation);
            }
        }
    }
}
