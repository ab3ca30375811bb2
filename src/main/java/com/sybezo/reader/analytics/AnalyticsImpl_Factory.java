/*
 * Dagger factory that builds AnalyticsImpl from three gateway providers. get asks each provider
 * for a value on every call and passes the three values to newInstance, so each get yields a new
 * AnalyticsImpl rather than a cached one. Any reuse has to come from whatever wraps this factory.
 * create and the public constructor build the same factory.
 */
package com.sybezo.reader.analytics;

import com.sybezo.reader.gateway.ConnectionGateway;
import com.sybezo.reader.gateway.PreferenceGateway;
import com.sybezo.reader.gateway.analytics.SeldeLixGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsImpl_Factory implements Factory<AnalyticsImpl> {
  private final Provider<SeldeLixGateway> seldeLixGatewayProvider;

  private final Provider<PreferenceGateway> preferenceGatewayProvider;

  private final Provider<ConnectionGateway> connectionGatewayProvider;

  public AnalyticsImpl_Factory(Provider<SeldeLixGateway> seldeLixGatewayProvider,
                               Provider<PreferenceGateway> preferenceGatewayProvider, Provider<ConnectionGateway> connectionGatewayProvider) {
    this.seldeLixGatewayProvider = seldeLixGatewayProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
    this.connectionGatewayProvider = connectionGatewayProvider;
  }

  @Override
  public AnalyticsImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in SeldeLix,
    // preference, connection order, which matches newInstance's parameters.
    return newInstance(seldeLixGatewayProvider.get(), preferenceGatewayProvider.get(), connectionGatewayProvider.get());
  }

  public static AnalyticsImpl_Factory create(Provider<SeldeLixGateway> seldeLixGatewayProvider,
                                             Provider<PreferenceGateway> preferenceGatewayProvider, Provider<ConnectionGateway> connectionGatewayProvider) {
    return new AnalyticsImpl_Factory(seldeLixGatewayProvider, preferenceGatewayProvider, connectionGatewayProvider);
  }

  /**
   * The argument order must match the AnalyticsImpl constructor: SeldeLix, then preference, then
   * connection gateway.
   */
  public static AnalyticsImpl newInstance(SeldeLixGateway seldeLixGateway, PreferenceGateway preferenceGateway, ConnectionGateway connectionGateway) {
    return new AnalyticsImpl(seldeLixGateway, preferenceGateway, connectionGateway);
  }
}
