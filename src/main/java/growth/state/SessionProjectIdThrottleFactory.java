/*
 * Dagger factory for SessionProjectIdThrottle; since each get or create returns a new throttle,
 * the last emit time is tracked per returned object and not shared through this factory.
 */
package growth.state;

import dagger.internal.Factory;

public final class SessionProjectIdThrottleFactory implements Factory<SessionProjectIdThrottle> {

  private static final class Holder {

    private static final SessionProjectIdThrottleFactory instance = new SessionProjectIdThrottleFactory();
  }

  public static SessionProjectIdThrottleFactory getInstance() {

    return Holder.instance;
  }

  public static SessionProjectIdThrottle create() {

    return new SessionProjectIdThrottle();
  }

  /**
   * Returns a new {@link SessionProjectIdThrottle}
   */
  @Override public SessionProjectIdThrottle get() {

    return create();
  }
}
