/*
 * Provides the app.api.contracts EventQueue binding, backed by SaveEventInQueueGateway. get()
 * draws a gateway from the stored Provider and passes it through
 * GatewayModule.provideSaveEventInQueue via the static proxy. The proxy throws
 * NullPointerException on a null result. This EventQueue is the interface, not the gatewayimpl
 * class of the same name.
 */
package com.seldelix.library.di;

import app.api.contracts.EventQueue;
import com.seldelix.gatewayimpl.SaveEventInQueueGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SaveEventInQueueGatewayFactory
        implements Factory<EventQueue> {
    private final GatewayModule module;

    private final Provider<SaveEventInQueueGateway> provider;

    public SaveEventInQueueGatewayFactory(GatewayModule gatewayModule, Provider<SaveEventInQueueGateway> provider) {
        this.module = gatewayModule;
        this.provider = provider;
    }

    public static SaveEventInQueueGatewayFactory create(GatewayModule gatewayModule,
                                                        Provider<SaveEventInQueueGateway> provider) {
        return new SaveEventInQueueGatewayFactory(gatewayModule, provider);
    }

    public static EventQueue proxyProvideSaveEventInQueue(GatewayModule gatewayModule,
                                                          SaveEventInQueueGateway saveEventInQueueGateway) {
        // The module's Kotlin parameter check throws on a null gateway before this check on the
        // returned value is reached.
        return (EventQueue) Preconditions.checkNotNull(
                gatewayModule.provideSaveEventInQueue(saveEventInQueueGateway),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventQueue get() {
        return proxyProvideSaveEventInQueue(this.module, this.provider.get());
    }
}
