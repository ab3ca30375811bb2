package growth.state;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.internal.Intrinsics;
import sdk.analytics.entity.common.TrackerState;

/**
 * Holds the latest TrackerState. A new subscriber gets the most recent value at once, and nothing
 * until the first onNext.
 */
public final class TrackerStateSubject {
  private final BehaviorSubject<TrackerState> stateSubject;

  public TrackerStateSubject() {
    // Created with no seed value, so there is no default state before the first emission.
    BehaviorSubject<TrackerState> create = BehaviorSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(create, "BehaviorSubject.create<TrackerState>()");
    this.stateSubject = create;
  }

  public final BehaviorSubject<TrackerState> getStateSubject() {
    return this.stateSubject;
  }
}
