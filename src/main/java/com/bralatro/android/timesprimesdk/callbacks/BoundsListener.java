package com.bralatro.android.timesprimesdk.callbacks;

/**
 * A listener which receives bounds and an enabled state
 */

public interface BoundsListener {
    /**
     * Position comes first, then size: x, y, width, heigh.
     */
    void setBounds(int x, int y, int width, int heigh);

    void setEnabled(boolean enabled);

}
