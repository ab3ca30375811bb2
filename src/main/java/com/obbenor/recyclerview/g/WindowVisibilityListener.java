/*
 * Single-method listener that receives a new window visibility value.
 */
package com.obbenor.recyclerview.g;

public interface WindowVisibilityListener {
    void onWindowVisibilityChanged(final int visibility);
}
