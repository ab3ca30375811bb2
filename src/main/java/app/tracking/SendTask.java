/*
 * run blocks on the network, so it belongs off the main thread. On success only notifyStart is
 * called; callback may be null, and the request is still sent.
 */
package app.tracking;

import app.net.callback.TransferCallback;

import ads.Network.HttpUtils;

import java.net.HttpURLConnection;

/**
 * Sends one tracking event: a GET of its payload URL. The callback hears notifyStart before the
 * request and, when it failed (no 2xx or 3xx answer), notifyEnd, which may queue a retry.
 */
public class SendTask implements Runnable {
    private final PendingEvent pendingEvent;
    private final TransferCallback callback;

    public SendTask(PendingEvent pendingEvent, TransferCallback callback) {
        this.pendingEvent = pendingEvent;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            // The second argument is always null here.
            callback.notifyStart(pendingEvent, null);
        }
        ErrorResult error;
        HttpURLConnection connection = null;
        try {
            connection = HttpUtils.openConnection(pendingEvent.getPayload());
            // getResponseCode sends the request, and 3xx counts as success: 302 gives no error,
            // while 404 gives "HTTP 404".
            int code = connection.getResponseCode();
            error = code >= 200 && code < 400 ? null : new ErrorResult("HTTP " + code, code);
        } catch (Exception e) {
            // Any failure, including a payload address that cannot be parsed, becomes code -1.
            error = new ErrorResult(e.getMessage(), -1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (error != null && callback != null) {
            callback.notifyEnd(pendingEvent, error);
        }
    }
}
