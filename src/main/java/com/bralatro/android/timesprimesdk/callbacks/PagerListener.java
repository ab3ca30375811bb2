/*
 * Receives pager events: a changed page, scroll, select and progress positions, and retry or
 * cancel.
 */
package com.bralatro.android.timesprimesdk.callbacks;

/**
 * Listener for pager events
 */

public interface PagerListener {
    void onPageChanged(int current);

    void onScroll(int position);

    void onSelect(int position);

    void onProgress(int position);

    void onRetry();

    void onCancel();
}
