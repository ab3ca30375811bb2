/*
 * Dagger factory for ProfileEventBuilder: the Holder class gives one lazily created factory
 * instance, while get and create return a new, unshared ProfileEventBuilder on every call.
 */
package app.profile.sync;

import dagger.internal.Factory;

public final class ProfileEventBuilderFactory implements Factory<ProfileEventBuilder> {

  private static final class Holder {

    private static final ProfileEventBuilderFactory instance = new ProfileEventBuilderFactory();
  }

  public static ProfileEventBuilderFactory getInstance() {

    return Holder.instance;
  }

  public static ProfileEventBuilder create() {

    return new ProfileEventBuilder();
  }

  /**
   * Returns a new {@link ProfileEventBuilder}
   */
  @Override public ProfileEventBuilder get() {

    return create();
  }
}
