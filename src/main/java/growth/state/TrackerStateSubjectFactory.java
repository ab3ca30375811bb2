/*
 * Dagger factory for TrackerStateSubject; each get or create returns a new holder with its own
 * empty BehaviorSubject, so a SessionState sent to one is never replayed by another.
 */
package growth.state;

import dagger.internal.Factory;

public final class TrackerStateSubjectFactory implements Factory<TrackerStateSubject> {

  private static final class Holder {

    private static final TrackerStateSubjectFactory instance = new TrackerStateSubjectFactory();
  }

  public static TrackerStateSubjectFactory getInstance() {

    return Holder.instance;
  }

  public static TrackerStateSubject create() {

    return new TrackerStateSubject();
  }

  /**
   * Returns a new {@link TrackerStateSubject}
   */
  @Override public TrackerStateSubject get() {

    return create();
  }
}
