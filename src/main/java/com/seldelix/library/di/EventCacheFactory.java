/*
 * Supplies EventCache with no injected dependencies. get() reaches GatewayModule.provideEventCache
 * through the static proxy, and that method constructs a new EventCache on every call. As a
 * result, each get() on this factory returns a distinct cache, and a null result would throw
 * NullPointerException.
 */
package com.seldelix.library.di;

import app.api.data.event.cache.EventCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventCacheFactory
        implements Factory<EventCache> {
    private final GatewayModule module;

    public EventCacheFactory(GatewayModule gatewayModule) {
        this.module = gatewayModule;
    }

    public static EventCacheFactory create(GatewayModule gatewayModule) {
        return new EventCacheFactory(gatewayModule);
    }

    public static EventCache proxyProvideEventCache(GatewayModule gatewayModule) {
        return (EventCache) Preconditions.checkNotNull(
                gatewayModule.provideEventCache(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventCache get() {
        return proxyProvideEventCache(this.module);
    }
}
