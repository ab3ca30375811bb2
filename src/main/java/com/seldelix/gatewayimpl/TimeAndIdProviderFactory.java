package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

public final class TimeAndIdProviderFactory implements Factory<TimeAndIdProvider> {

  @Override
  public TimeAndIdProvider get() {
    return newInstance();
  }

  /**
   * Returns the same shared factory every time; get() still makes a new provider each call.
   */
  public static TimeAndIdProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeAndIdProvider newInstance() {
    return new TimeAndIdProvider();
  }

  /**
   * Holder class makes the singleton lazily and thread-safely through JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final TimeAndIdProviderFactory INSTANCE = new TimeAndIdProviderFactory();
  }
}
