package com.seldelix.gatewayimpl.flatbuffer;

import dagger.internal.Factory;

/**
 * create() returns one shared factory from InstanceHolder. Each get() returns a new UserProfileFlatBufferMapper.
 */
public final class QueueFactory implements Factory<UserProfileFlatBufferMapper> {
  @Override
  public UserProfileFlatBufferMapper get() {
    return newInstance();
  }

  public static QueueFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserProfileFlatBufferMapper newInstance() {
    return new UserProfileFlatBufferMapper();
  }

  private static final class InstanceHolder {
    private static final QueueFactory INSTANCE = new QueueFactory();
  }
}
