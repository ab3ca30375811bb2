package growth.state;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
import app.model.detail.SessionProjectId;

/**
 * Throttles SessionProjectId emissions. The throttle state belongs to the instance, so two
 * instances throttle independently.
 */
public final class SessionProjectIdThrottle {
  private final PublishSubject<SessionProjectId> sessionProjectIdSubject;
  /**
   * Wall-clock millis of the last accepted emission. 0 means nothing has been emitted yet.
   */
  private long lastEmitTime;

  public SessionProjectIdThrottle() {
    PublishSubject<SessionProjectId> create = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(create, "PublishSubject.create<SessionProjectId>()");
    this.sessionProjectIdSubject = create;
  }

  /**
   * Exposed as Observable so callers can subscribe but cannot push values.
   */
  public final Observable<SessionProjectId> getSessionProjectIdSubject() {
    return sessionProjectIdSubject;
  }

  // Emits at most once every 20 minutes; the first call always emits.
  public final void emit(SessionProjectId sessionProjectIdModel) {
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
