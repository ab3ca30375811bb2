package growth.state;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
import sdk.analytics.entity.detail.SessionProjectIdModel;

/**
 * Throttles SessionProjectIdModel emissions. The throttle state belongs to the instance, so two
 * instances throttle independently.
 */
public final class SessionProjectIdThrottle {
  private final PublishSubject<SessionProjectIdModel> sessionProjectIdSubject;
  /**
   * Wall-clock millis of the last accepted emission. 0 means nothing has been emitted yet.
   */
  private long lastEmitTime;

  public SessionProjectIdThrottle() {
    PublishSubject<SessionProjectIdModel> create = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(create, "PublishSubject.create<SessionProjectIdModel>()");
    this.sessionProjectIdSubject = create;
  }

  /**
   * Exposed as Observable so callers can subscribe but cannot push values.
   */
  public final Observable<SessionProjectIdModel> getSessionProjectIdSubject() {
    return sessionProjectIdSubject;
  }

  // Emits at most once every 20 minutes; the first call always emits.
  public final void emit(SessionProjectIdModel sessionProjectIdModel) {
    Intrinsics.checkParameterIsNotNull(sessionProjectIdModel, "sessionProjectIdModel");
    // The comparison is strict. After an emit at t=1,000,000 ms, a call at 2,200,000 is dropped
    // and one at 2,200,001 passes. Dropped models are discarded, not queued.
    if (lastEmitTime == 0
        || System.currentTimeMillis() - lastEmitTime > 1200000) {
      // The clock is read again here rather than reusing the value from the check.
      lastEmitTime = System.currentTimeMillis();
      sessionProjectIdSubject.onNext(sessionProjectIdModel);
    }
  }
}
