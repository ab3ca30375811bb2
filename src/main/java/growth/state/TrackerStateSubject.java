package growth.state;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.internal.Intrinsics;
import app.rx.analytics.SessionState;

/**
 * Holds the latest SessionState. A new subscriber gets the most recent value at once, and nothing
 * until the first onNext.
 */
public final class TrackerStateSubject {
  private final BehaviorSubject<SessionState> stateSubject;

  public TrackerStateSubject() {
    // Created with no seed value, so there is no default state before the first emission.
    BehaviorSubject<SessionState> create = BehaviorSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(create, "BehaviorSubject.create<SessionState>()");
    this.stateSubject = create;
  }

  public final BehaviorSubject<SessionState> getStateSubject() {
    return this.stateSubject;
  }
}
