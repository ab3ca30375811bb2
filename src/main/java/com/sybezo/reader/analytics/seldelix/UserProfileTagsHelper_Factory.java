package com.sybezo.reader.analytics.seldelix;

import com.sybezo.reader.gateway.PreferenceGateway;

import f.b.c_2;

import j.a.a_2;

/**
 * Provides a UserProfileTagsHelper per get() call, building each from the PreferenceGateway that
 * the provider returns at that moment.
 */
public final class UserProfileTagsHelper_Factory implements c_2<UserProfileTagsHelper> {
  private final a_2<PreferenceGateway> preferenceGatewayProvider;

  public UserProfileTagsHelper_Factory(a_2<PreferenceGateway> preferenceGatewayProvider) {
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  public static UserProfileTagsHelper_Factory create(
      a_2<PreferenceGateway> preferenceGatewayProvider) {
    return new UserProfileTagsHelper_Factory(preferenceGatewayProvider);
  }

  /**
   * Builds a helper directly from a gateway, for callers that already hold one.
   */
  public static UserProfileTagsHelper newInstance(PreferenceGateway preferenceGateway) {
    return new UserProfileTagsHelper(preferenceGateway);
  }

  @Override
  public UserProfileTagsHelper get() {
    return newInstance(preferenceGatewayProvider.get());
  }
}
