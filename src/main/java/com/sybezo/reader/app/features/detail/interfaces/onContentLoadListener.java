/*
 * Load callback: success with an untyped business object, or an error string.
 */
package com.sybezo.reader.app.features.detail.interfaces;

public interface onContentLoadListener {
	public void onSuccess(Object business_object);
	public void onError(String exception);
}
