/*
 * Yields a Scheduler from GatewayModule.provideSingleThreadScheduler, which builds a new
 * single-thread executor on every call. Each get() therefore returns a separate Scheduler with its
 * own thread, and ordered execution depends on reusing one instance. It matches
 * IoSchedulerFactory, whose module method has an identical body.
 */
package com.seldelix.library.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SingleThreadSchedulerFactory
        implements Factory<Scheduler> {
    private final GatewayModule module;

    public SingleThreadSchedulerFactory(GatewayModule gatewayModule) {
        this.module = gatewayModule;
    }

    public static SingleThreadSchedulerFactory create(GatewayModule gatewayModule) {
        return new SingleThreadSchedulerFactory(gatewayModule);
    }

    public static Scheduler proxyProvideSingleThreadScheduler(GatewayModule gatewayModule) {
        return (Scheduler) Preconditions.checkNotNull(
                gatewayModule.provideSingleThreadScheduler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Scheduler get() {
        return proxyProvideSingleThreadScheduler(this.module);
    }
}
