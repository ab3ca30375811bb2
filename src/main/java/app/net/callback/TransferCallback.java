/*
 * Callback pair around a PendingEvent transfer, each call given its ErrorResult.
 */
package app.net.callback;

import app.tracking.ErrorResult;
import app.tracking.PendingEvent;

public interface TransferCallback {
    void notifyStart(PendingEvent event, ErrorResult mErrorResult);

    void notifyEnd(PendingEvent event, ErrorResult mErrorResult);
}
