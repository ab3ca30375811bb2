/*
 * Supplies ConnectionGatewayImpl objects for injection: get() asks the held Context provider for a
 * Context on each call and hands it to newInstance, so each get() builds a new gateway and never
 * returns a cached one.
 */
package com.sybezo.reader.gatewayImpl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionGatewayImpl_Factory implements Factory<ConnectionGatewayImpl> {
    private final Provider<Context> contextProvider;

    public ConnectionGatewayImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConnectionGatewayImpl_Factory create(Provider<Context> contextProvider) {
        return new ConnectionGatewayImpl_Factory(contextProvider);
    }

    public static ConnectionGatewayImpl newInstance(Context context) {
        return new ConnectionGatewayImpl(context);
    }

    @Override // javax.inject.Provider
    public ConnectionGatewayImpl get() {
        return newInstance(this.contextProvider.get());
    }
}
