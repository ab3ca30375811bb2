/*
 * Dagger factory for FlatBufferEventSerializer that takes no inputs. create() returns one shared
 * factory, built on first use through the holder class, and each get() or newInstance() builds a
 * new serializer.
 */
package com.seldelix.gatewayimpl.flatbuffer;

import dagger.internal.Factory;

public final class StoreFactory implements Factory<FlatBufferEventSerializer> {
  @Override
  public FlatBufferEventSerializer get() {
    return newInstance();
  }

  public static StoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FlatBufferEventSerializer newInstance() {
    return new FlatBufferEventSerializer();
  }

  private static final class InstanceHolder {
    private static final StoreFactory INSTANCE = new StoreFactory();
  }
}
