/*
 * Dagger factory for IntSubject: a single lazily created factory lives in Holder, and each get or
 * create call returns a new IntSubject, hence a separate subject.
 */
package growth.state;

import dagger.internal.Factory;

public final class IntSubjectFactory implements Factory<IntSubject> {

  private static final class Holder {

    private static final IntSubjectFactory instance = new IntSubjectFactory();
  }

  public static IntSubjectFactory getInstance() {

    return Holder.instance;
  }

  public static IntSubject create() {

    return new IntSubject();
  }

  /**
   * Returns a new {@link IntSubject}
   */
  @Override public IntSubject get() {

    return create();
  }
}
