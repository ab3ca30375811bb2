/*
 * Single callback with no arguments, for a pull-to-refresh event.
 */
package com.obbenor.recyclerview;

public interface OnPullToRefreshListener {

    public void onPulltoRefreshCalled();
}
