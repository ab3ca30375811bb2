/*
 * Builds UserProfileTagsHelper instances for dependency injection, taking a PreferenceGateway from
 * the supplied provider each time one is requested.
 */
package com.sybezo.reader.analytics.seldelix;

import com.sybezo.reader.gateway.PreferenceGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileTagsHelper_Factory implements Factory<UserProfileTagsHelper> {
  private final Provider<PreferenceGateway> preferenceGatewayProvider;

  public UserProfileTagsHelper_Factory(Provider<PreferenceGateway> preferenceGatewayProvider) {
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  public static UserProfileTagsHelper_Factory create(
      Provider<PreferenceGateway> preferenceGatewayProvider) {
    return new UserProfileTagsHelper_Factory(preferenceGatewayProvider);
  }

  public static UserProfileTagsHelper newInstance(PreferenceGateway preferenceGateway) {
    return new UserProfileTagsHelper(preferenceGateway);
  }

  @Override
  public UserProfileTagsHelper get() {
    // Calls the provider on every get(), so each request yields a new helper; whether the gateway
    // itself is shared depends on how the provider is bound.
    return newInstance(preferenceGatewayProvider.get());
  }
}
