/*
 * Adds no behaviour of its own; it only fixes the superclass's second constructor argument to
 * "eventQueue" for the given Context.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;

/**
 * The queue of tracked events waiting for upload: the same persistent FIFO as the profile queue,
 * kept in its own file so events and profiles never mix.
 */
public final class SaveEventInQueueGateway extends EventQueue {
    public SaveEventInQueueGateway(Context context) {
        super(context, "eventQueue");
    }
}
