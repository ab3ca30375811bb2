/*
 * Callbacks for attaching to and detaching from a window.
 */
package com.sybezo.reader.app.features.detail.interfaces;

public interface AttachDettachCallback {

    void attachedToWindow();
    void detachedFromWindow();
}
