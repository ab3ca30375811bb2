/*
 * Debounces search requests on an Android Handler. Each search() call removes any pending
 * MESSAGE_SEARCH and posts a fresh one after the delay, so only the last call in a burst reaches
 * the callback, and clear() cancels a pending one outright. The callback is held through a
 * WeakReference, and handleMessage drops the message once that callback has been
 * garbage-collected.
 */
package com.sybezo.reader.app.features.election.v2.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SearchHandler extends Handler {

    public static final int MESSAGE_SEARCH = 100;

    public static final int DEFAULT_SEARCH_DELAY = 200;

    private WeakReference<OnSearchMessageHandler> mWeakSearchMessageHandler;
    private Context mContext;

    /**
     * Delay in milliseconds: 200 unless the two-argument constructor supplies another value.
     */
    private int mDelay = DEFAULT_SEARCH_DELAY;

    public SearchHandler(OnSearchMessageHandler searchMessageHandler) {
        mWeakSearchMessageHandler = new WeakReference<>(searchMessageHandler);
    }

    public SearchHandler(OnSearchMessageHandler searchMessageHandler, int delay) {
        this(searchMessageHandler);
        mDelay = delay;
    }

    public interface OnSearchMessageHandler {
        void onHandleMessage(int what);
    }

    /**
     * clears search requests
     */
    public void clear() {
        removeMessages(MESSAGE_SEARCH);
    }

    @Override
    public void handleMessage(Message msg) {
        OnSearchMessageHandler onSearchMessageHandler = mWeakSearchMessageHandler.get();
        if (onSearchMessageHandler == null) {
            return;
        }

        onSearchMessageHandler.onHandleMessage(msg.what);
    }

    /**
     * this keeps only one search message
     */
    public void search() {
        removeMessages(MESSAGE_SEARCH);
        sendEmptyMessageDelayed(MESSAGE_SEARCH, mDelay);
    }
}
