/*
 * Turns scroll positions and padding bounds into PagerListener calls, against a total read once
 * from the CountProvider at construction. onScroll sets the scrolling flag, then reports onRetry
 * or onProgress from the paddings, and onSelect or onCancel against the stored scroll position;
 * updateBounds branches on that flag.
 */
package com.bralatro.android.timesprimesdk.views;

import com.bralatro.android.timesprimesdk.callbacks.Counter;
import com.bralatro.android.timesprimesdk.callbacks.CountProvider;
import com.bralatro.android.timesprimesdk.callbacks.PagerListener;

class ScrollTracker {

    private final Counter positionMapper;
    private PagerListener listener;

    private int total;
    private int offset;
    private int scrollPos;
    private int trailingPadding;
    private int leadingPadding;
    boolean scrolling;

  ScrollTracker(PagerListener listener, CountProvider countProvider, Counter positionMapper) {
        this.total = countProvider.getCount();
        this.positionMapper = positionMapper;
        this.listener = listener;
    }

    /**
     * With total 10, lead 2 and trail 3 the limit is 3 - 10 + 2 = -5, so any pos above -5 gives
     * onRetry and lower ones give onProgress(offset + pos).
     */
    private void clampOffset(int pos) {
        if(pos > (trailingPadding - total + leadingPadding)) {
            listener.onRetry();
        } else {
            listener.onProgress(offset + pos);
        }
    }

    private void applyScroll(int pos) {
        // Reports the forward distance, e.g. scrollPos 4 and pos 7 give onSelect(3); an equal or
        // smaller pos gives onCancel.
        if(pos > scrollPos) {
            listener.onSelect(pos - scrollPos);
        } else {
            listener.onCancel();
        }
    }

    void setScrollPos(int pos) {
        scrollPos = pos;
    }

    void notifyRange(int start, int end) {
        int startMapped = positionMapper.convert(start);
        if(startMapped != 0) {
            listener.onScroll(startMapped);
        }
        int endMapped = positionMapper.convert(end);
        if(endMapped != 0) {
            listener.onPageChanged(endMapped);
        }
        // Reset runs only after both positions are converted.
        positionMapper.reset();
    }

    void onScroll(int pos) {
        scrolling = true;
        clampOffset(pos);
        applyScroll(pos);
    }

    void setBounds(int lead, int trail) {
        leadingPadding = lead;
        trailingPadding = trail;
        // Total 10, lead 2 and trail 3 give offset 5; onProgress fires only when trail exceeds
        // total - lead, 8 here.
        offset = total - trail - lead;
        if(trailingPadding > total - leadingPadding) {
            listener.onProgress(offset);
        }
    }

    void updateBounds(int trail, int width) {
        // Once scrolling, the stored lead is reused and width, not trail, is tested against total
        // - leadingPadding; otherwise setBounds handles it and width is unused.
        if(scrolling) {
            offset = total - trail - leadingPadding;
            trailingPadding = trail;
            if(width > total - leadingPadding) {
                listener.onProgress(offset);
            } else {
                listener.onRetry();
            }
        } else {
            setBounds(leadingPadding, trail);
        }
    }

}
