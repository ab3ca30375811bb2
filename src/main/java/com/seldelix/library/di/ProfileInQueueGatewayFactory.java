/*
 * Exposes the gatewayimpl EventQueue class as the EventQueueStore contract. On each get() the
 * factory draws an instance from the injected Provider, and the static proxy runs it through
 * GatewayModule.provideProfileInQueue. The proxy then rejects a null result with
 * NullPointerException. The Provider's type is written in full because EventQueue also names a
 * contract interface.
 */
package com.seldelix.library.di;

import app.api.contracts.EventQueueStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies EventQueueStore from the com.seldelix.gatewayimpl.EventQueue class, not from the
 * app.api.contracts EventQueue interface.
 */
public final class ProfileInQueueGatewayFactory
		implements Factory<EventQueueStore> {
	private final GatewayModule module;

	private final Provider<com.seldelix.gatewayimpl.EventQueue> provider;

	public ProfileInQueueGatewayFactory(GatewayModule gatewayModule,
	                                    Provider<com.seldelix.gatewayimpl.EventQueue> provider) {
		this.module = gatewayModule;
		this.provider = provider;
	}

	public static ProfileInQueueGatewayFactory create(GatewayModule gatewayModule,
	                                                  Provider<com.seldelix.gatewayimpl.EventQueue> provider) {
		return new ProfileInQueueGatewayFactory(gatewayModule, provider);
	}

	public static EventQueueStore proxyProvideProfileInQueue(GatewayModule gatewayModule,
	                                                         com.seldelix.gatewayimpl.EventQueue eventQueue) {
		// A null eventQueue is stopped by the module's Kotlin parameter check before this result
		// check runs.
		return (EventQueueStore) Preconditions.checkNotNull(
				gatewayModule.provideProfileInQueue(eventQueue),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public EventQueueStore get() {
		return proxyProvideProfileInQueue(this.module, this.provider.get());
	}
}
