/*
 * Binds LocationGateway as the LocationProvider contract. get() pulls a LocationGateway from the
 * injected Provider and passes it, with the held module, to the static proxy. The proxy calls
 * provideLocation and throws NullPointerException if the module returns null. create is a static
 * shortcut for the constructor.
 */
package com.seldelix.library.di;

import app.api.contracts.LocationProvider;
import com.seldelix.gatewayimpl.LocationGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationGatewayFactory
        implements Factory<LocationProvider> {
    private final GatewayModule module;

    private final Provider<LocationGateway> provider;

    public LocationGatewayFactory(GatewayModule gatewayModule, Provider<LocationGateway> provider) {
        this.module = gatewayModule;
        this.provider = provider;
    }

    public static LocationGatewayFactory create(GatewayModule gatewayModule,
                                                Provider<LocationGateway> provider) {
        return new LocationGatewayFactory(gatewayModule, provider);
    }

    public static LocationProvider proxyProvideLocation(GatewayModule gatewayModule,
                                                        LocationGateway locationGateway) {
        // The returned object is the LocationGateway passed in, only typed as LocationProvider by
        // the module.
        return (LocationProvider) Preconditions.checkNotNull(
                gatewayModule.provideLocation(locationGateway),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocationProvider get() {
        return proxyProvideLocation(this.module, this.provider.get());
    }
}
