/*
 * Keeps the current session id and its last-activity timestamp, both mirrored in SettingsStore,
 * and decides on each getSessionId call whether to extend the session or start a new one. An
 * active session only has its timestamp refreshed. An empty or expired session gets a new id and
 * timestamp from TimedIdentifier, both persisted, and a SessionProjectId is then emitted through
 * the throttle. AppLaunchEventInteractor listens to that throttle and turns each emission into an
 * app_launch event, so new sessions and app_launch events go together.
 */
package seldelix.event;

import kotlin.jvm.internal.Intrinsics;
import app.api.contracts.SettingsStore;
import app.api.contracts.TimedIdentifier;
import growth.state.SessionProjectIdThrottle;
import com.seldelix.logging.GrxLogger;
import app.model.detail.SessionProjectId;

public final class SessionManager {
  private final SettingsStore preferenceGateway;

  private final SessionProjectIdThrottle sessionIdCreationCommunicator;

  private final TimedIdentifier randomUniqueIdGateway;

  /**
   * An empty string means there is no session; getSessionId checks this by length.
   */
  private String sessionId;

  /**
   * Milliseconds, compared against System.currentTimeMillis() in isSessionExpired.
   */
  private long sessionTimestamp;

  public SessionManager(
      SettingsStore preferenceGateway,
      SessionProjectIdThrottle sessionIdCreationCommunicator,
      TimedIdentifier randomUniqueIDGateway) {
    Intrinsics.checkParameterIsNotNull(preferenceGateway, "preferenceGateway");
    Intrinsics.checkParameterIsNotNull(sessionIdCreationCommunicator, "sessionIdCreationCommunicator");
    Intrinsics.checkParameterIsNotNull(randomUniqueIDGateway, "randomUniqueIDGateway");
    this.preferenceGateway = preferenceGateway;
    this.sessionIdCreationCommunicator = sessionIdCreationCommunicator;
    this.randomUniqueIdGateway = randomUniqueIDGateway;
    // Initial state comes from the store: the id from getSessionId() and the timestamp from
    // getLatestEventTime().
    this.sessionId = preferenceGateway.getSessionId();
    this.sessionTimestamp = this.preferenceGateway.getLatestEventTime();
    GrxLogger.log("SeldeLixEvent", "sessionId Class: " + this.hashCode());
  }

  /**
   * Order matters: sendAppLaunchEvent reads this.sessionId, so the id must be renewed first or the
   * emitted model would carry the old id.
   */
  private final void startNewSession(String projectID) {
    this.renewSessionId();
    this.renewSessionTime();
    this.sendAppLaunchEvent(projectID);
  }

  private final boolean isSessionExpired() {
    long currentTime = System.currentTimeMillis();
    // the stored timeout is in minutes
    boolean isExpired = currentTime - this.sessionTimestamp > this.preferenceGateway.getSessionDuration() * 60 * 1000;
    GrxLogger.log("SeldeLixEvent", "session expired: " + isExpired);
    return isExpired;
  }

  private final void sendAppLaunchEvent(String projectID) {
    SessionProjectId.SessionProjectIdBuilder builder = SessionProjectId.builder();
    builder.setProjectId(projectID);
    builder.setSessionId(this.sessionId);
    SessionProjectId sessionProjectIdModel = builder.build();
    GrxLogger.log("SeldeLixEvent", "generated  app launch event " + this.sessionId);
    Intrinsics.checkExpressionValueIsNotNull(sessionProjectIdModel, "sessionProjectIdModel");
    this.sessionIdCreationCommunicator.emit(sessionProjectIdModel);
  }

  private final void renewSessionTime() {
    // Persisting the timestamp lets a new SessionManager pick up the same activity time in its
    // constructor.
    this.sessionTimestamp = this.randomUniqueIdGateway.getTimestamp();
    this.preferenceGateway.setLatestEventTime(this.sessionTimestamp);
  }

  private final void renewSessionId() {
    this.sessionId = this.randomUniqueIdGateway.getId();
    this.preferenceGateway.setSessionId(this.sessionId);
  }

  public final String getSessionId(String projectID) {
    Intrinsics.checkParameterIsNotNull(projectID, "projectID");
    GrxLogger.log("SeldeLixEvent", "sessionId local: " + this.sessionId);
    // An empty local id falls back to whatever the store holds before the expiry decision is made.
    boolean defaultValue = this.sessionId.length() == 0;
    if (defaultValue) {
      this.sessionId = this.preferenceGateway.getSessionId();
      GrxLogger.log("SeldeLixEvent", "sessionId from preference: " + this.sessionId);
    }

    // Three outcomes. With a non-empty, unexpired id, only the timestamp is refreshed, so every
    // call slides the window forward. With an id that is still empty, or one that has expired, a
    // new session starts and an app_launch emission is sent.
    if (this.sessionId.length() != 0 && !this.isSessionExpired()) {
      this.renewSessionTime();
    } else {
      this.startNewSession(projectID);
    }

    return this.sessionId;
  }
}
