/*
 * Single-method listener notified when an operation completes, carrying no result.
 */
package com.mellabex.callback;

public interface Callback {
    void onComplete();
}
