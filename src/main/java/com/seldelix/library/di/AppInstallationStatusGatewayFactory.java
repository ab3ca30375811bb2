/*
 * Binds an AppStatusProvider as the SessionSource contract. get() asks the injected provider for
 * an AppStatusProvider and forwards it, with the held GatewayModule, to the static proxy. The
 * proxy runs provideAppInstallationStatus and throws NullPointerException if that returns null.
 * The proxy and create are static, so either can be used without a factory instance.
 */
package com.seldelix.library.di;

import app.api.contracts.SessionSource;
import com.seldelix.gatewayimpl.device.AppStatusProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppInstallationStatusGatewayFactory
        implements Factory<SessionSource> {
    private final GatewayModule module;

    /**
     * Supplies the AppStatusProvider. Whether successive get() calls see one object or several
     * depends on this provider, because the factory keeps nothing between calls.
     */
    private final Provider<AppStatusProvider> provider;

    public AppInstallationStatusGatewayFactory(GatewayModule gatewayModule, Provider<AppStatusProvider> provider) {
        this.module = gatewayModule;
        this.provider = provider;
    }

    public static SessionSource proxyProvideAppInstallationStatus(GatewayModule gatewayModule,
                                                                  AppStatusProvider appStatusProvider) {
        return (SessionSource) Preconditions.checkNotNull(
                gatewayModule.provideAppInstallationStatus(appStatusProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppInstallationStatusGatewayFactory create(GatewayModule gatewayModule,
                                                             Provider<AppStatusProvider> provider) {
        return new AppInstallationStatusGatewayFactory(gatewayModule, provider);
    }

    @Override
    public SessionSource get() {
        return proxyProvideAppInstallationStatus(this.module, this.provider.get());
    }
}
