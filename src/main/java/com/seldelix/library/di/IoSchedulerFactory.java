/*
 * Produces a Scheduler from GatewayModule.provideIoScheduler, which builds a new single-thread
 * executor on every call. So each get() here yields a separate Scheduler with its own thread. Work
 * stays serialized only while callers reuse one result. A null result would throw
 * NullPointerException in the static proxy.
 */
package com.seldelix.library.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class IoSchedulerFactory
        implements Factory<Scheduler> {
    private final GatewayModule module;

    public IoSchedulerFactory(GatewayModule gatewayModule) {
        this.module = gatewayModule;
    }

    public static Scheduler proxyProvideIoScheduler(GatewayModule gatewayModule) {
        return (Scheduler) Preconditions.checkNotNull(
                gatewayModule.provideIoScheduler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IoSchedulerFactory create(GatewayModule gatewayModule) {
        return new IoSchedulerFactory(gatewayModule);
    }

    @Override
    public Scheduler get() {
        return proxyProvideIoScheduler(this.module);
    }
}
