package com.seldelix.gatewayimpl.flatbuffer;

import di.support.Factory;

/**
 * create() returns one shared factory from InstanceHolder. Each get() returns a new PcrTask.
 */
public final class QueueFactory implements Factory<PcrTask> {
  @Override
  public PcrTask get() {
    return newInstance();
  }

  public static QueueFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PcrTask newInstance() {
    return new PcrTask();
  }

  private static final class InstanceHolder {
    private static final QueueFactory INSTANCE = new QueueFactory();
  }
}
