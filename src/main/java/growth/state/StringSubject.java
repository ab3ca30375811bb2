/*
 * Holds one String PublishSubject made at construction; callers emit and subscribe through
 * getSubject, and a subscriber receives only values sent after it subscribes.
 */
package growth.state;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class StringSubject {
  private final PublishSubject<String> subject;

  public StringSubject() {
    PublishSubject<String> create = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(create, "PublishSubject.create<String>()");
    this.subject = create;
  }

  public final PublishSubject<String> getSubject() {
    return this.subject;
  }
}
