/*
 * Dagger factory that builds a UserProfileStore from three providers. Each get() reads every
 * provider again and constructs a new store, so whether callers share one store is decided by
 * whatever wraps this factory. create() only keeps the providers, while newInstance() builds a
 * store straight from values with no providers involved.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;

import app.api.contracts.ProfileCodec;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UserProfileStoreFactory implements Factory<UserProfileStore> {
  private final Provider<Context> contextProvider;

  private final Provider<ProfileCodec> bufferGatewayProvider;

  private final Provider<Scheduler> schedulerProvider;

  public UserProfileStoreFactory(Provider<Context> contextProvider,
      Provider<ProfileCodec> bufferGatewayProvider,
      Provider<Scheduler> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.bufferGatewayProvider = bufferGatewayProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UserProfileStore get() {
    // The arguments go in the constructor's order: context, then codec, then scheduler.
    return newInstance(contextProvider.get(), bufferGatewayProvider.get(), schedulerProvider.get());
  }

  public static UserProfileStoreFactory create(Provider<Context> contextProvider,
      Provider<ProfileCodec> bufferGatewayProvider, Provider<Scheduler> schedulerProvider) {
    return new UserProfileStoreFactory(contextProvider, bufferGatewayProvider, schedulerProvider);
  }

  public static UserProfileStore newInstance(Context context, ProfileCodec userProfileBufferGateway,
      Scheduler backgroundThreadScheduler) {
    return new UserProfileStore(context, userProfileBufferGateway, backgroundThreadScheduler);
  }
}
