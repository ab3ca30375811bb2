/*
 * Dagger factory that hands out ProfileDiffer objects; one lazily created factory lives in Holder,
 * and every get or create call builds a fresh ProfileDiffer.
 */
package app.profile.sync;

import dagger.internal.Factory;

public final class ProfileEventFactory implements Factory<ProfileDiffer> {

  private static final class Holder {

    private static final ProfileEventFactory instance = new ProfileEventFactory();
  }

  public static ProfileEventFactory getInstance() {

    return Holder.instance;
  }

  public static ProfileDiffer create() {

    return new ProfileDiffer();
  }

  /**
   * Returns a new {@link ProfileDiffer}
   */
  @Override public ProfileDiffer get() {

    return create();
  }
}
