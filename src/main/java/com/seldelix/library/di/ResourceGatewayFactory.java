/*
 * Supplies the Credentials contract from a ResourceStringGateway. Each get() pulls a gateway from
 * the injected Provider and hands it, with the held module, to the static proxy. The proxy calls
 * provideResource and throws NullPointerException if the result is null. create wraps the
 * constructor.
 */
package com.seldelix.library.di;

import app.api.contracts.Credentials;
import com.seldelix.gatewayimpl.ResourceStringGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourceGatewayFactory
        implements Factory<Credentials> {
    private final GatewayModule module;

    /**
     * Called once per get(); the factory itself keeps no ResourceStringGateway between calls.
     */
    private final Provider<ResourceStringGateway> provider;

    public ResourceGatewayFactory(GatewayModule gatewayModule, Provider<ResourceStringGateway> provider) {
        this.module = gatewayModule;
        this.provider = provider;
    }

    public static ResourceGatewayFactory create(GatewayModule gatewayModule,
                                                Provider<ResourceStringGateway> provider) {
        return new ResourceGatewayFactory(gatewayModule, provider);
    }

    public static Credentials proxyProvideResource(GatewayModule gatewayModule,
                                                   ResourceStringGateway resourceStringGateway) {
        return (Credentials) Preconditions.checkNotNull(
                gatewayModule.provideResource(resourceStringGateway),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Credentials get() {
        return proxyProvideResource(this.module, this.provider.get());
    }
}
