/*
 * Implements the empty ConnectionGateway. Dagger builds it through the injected constructor,
 * passing the application Context from TOIAppModule, and binds it app-scoped.
 */
package com.sybezo.reader.gatewayImpl;

import android.content.Context;

import javax.inject.Inject;

import com.sybezo.reader.gateway.ConnectionGateway;

public final class ConnectionGatewayImpl implements ConnectionGateway {
    private final Context context;

    @Inject
    public ConnectionGatewayImpl(Context context) {
        this.context = context;
    }
}
