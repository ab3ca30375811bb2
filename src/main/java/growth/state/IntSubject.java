/*
 * Wraps one Integer PublishSubject created in the constructor; getSubject exposes it directly, so
 * holders can both emit and subscribe, and late subscribers miss earlier values.
 */
package growth.state;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class IntSubject {
  private final PublishSubject<Integer> subject;

  public IntSubject() {
    PublishSubject<Integer> create = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(create, "PublishSubject.create<Int>()");
    this.subject = create;
  }

  public final PublishSubject<Integer> getSubject() {
    return this.subject;
  }
}
