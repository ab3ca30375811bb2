/*
 * Binds ProfileEventGatewayImpl as the EventEncoder contract. get() fetches an implementation from
 * the stored Provider, and the static proxy passes it through
 * GatewayModule.provideProfileToByteArray. The proxy throws NullPointerException if the module
 * returns null. create and the proxy are static, so either can be used without an existing
 * factory.
 */
package com.seldelix.library.di;

import app.api.contracts.EventEncoder;
import com.seldelix.gatewayimpl.ProfileEventGatewayImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileToByteArrayGatewayFactory
        implements Factory<EventEncoder> {
    private final GatewayModule module;

    private final Provider<ProfileEventGatewayImpl> provider;

    public ProfileToByteArrayGatewayFactory(GatewayModule gatewayModule, Provider<ProfileEventGatewayImpl> provider) {
        this.module = gatewayModule;
        this.provider = provider;
    }

    public static ProfileToByteArrayGatewayFactory create(GatewayModule gatewayModule,
                                                          Provider<ProfileEventGatewayImpl> provider) {
        return new ProfileToByteArrayGatewayFactory(gatewayModule, provider);
    }

    public static EventEncoder proxyProvideProfileToByteArray(GatewayModule gatewayModule,
                                                              ProfileEventGatewayImpl profileToByteArrayGateway) {
        // The module returns its argument unchanged, so the EventEncoder handed out is the same
        // ProfileEventGatewayImpl taken from the provider.
        return (EventEncoder) Preconditions.checkNotNull(
                gatewayModule.provideProfileToByteArray(profileToByteArrayGateway),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventEncoder get() {
        return proxyProvideProfileToByteArray(this.module, this.provider.get());
    }
}
