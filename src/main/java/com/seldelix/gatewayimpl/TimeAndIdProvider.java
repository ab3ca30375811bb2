package com.seldelix.gatewayimpl;

import kotlin.jvm.internal.Intrinsics;
import app.api.contracts.TimedIdentifier;

import java.util.UUID;

/**
 * Wall-clock time in epoch milliseconds; it can jump when the device clock changes.
 */
public final class TimeAndIdProvider implements TimedIdentifier {
    @Override
    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    @Override
    public String getId() {
        // Random UUID v4 string, e.g. "123e4567-e89b-42d3-a456-426614174000"; it is not derived
        // from time.
        String id = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(id, "UUID.randomUUID().toString()");
        return id;
    }
}
