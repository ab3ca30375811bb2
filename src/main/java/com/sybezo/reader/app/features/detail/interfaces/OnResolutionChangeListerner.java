/*
 * Callback told whether the resolution is now HD quality.
 */
package com.sybezo.reader.app.features.detail.interfaces;

public interface OnResolutionChangeListerner {
	public void onResolutionChange(boolean isHDQuality);
}
