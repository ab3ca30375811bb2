package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() opens a new EventQueue on the same file; instances do not share their size counters.
 */
public final class EventQueueFactory implements Factory<EventQueue> {

  private final Provider<Context> contextProvider;

  public EventQueueFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventQueue get() {
    return newInstance(contextProvider.get());
  }

  public static EventQueueFactory create(Provider<Context> contextProvider) {
    return new EventQueueFactory(contextProvider);
  }

  public static EventQueue newInstance(Context context) {
    return new EventQueue(context);
  }
}
