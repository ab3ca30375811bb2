/*
 * Dagger factory for StringSubject; the factory itself is one lazily made Holder instance, but
 * each get builds a new StringSubject, so two get calls never share a subject.
 */
package growth.state;

import dagger.internal.Factory;

public final class StringSubjectFactory implements Factory<StringSubject> {

  private static final class Holder {

    private static final StringSubjectFactory instance = new StringSubjectFactory();
  }

  public static StringSubjectFactory getInstance() {

    return Holder.instance;
  }

  public static StringSubject create() {

    return new StringSubject();
  }

  /**
   * Returns a new {@link StringSubject}
   */
  @Override public StringSubject get() {

    return create();
  }
}
