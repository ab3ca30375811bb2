package app.api.contracts;

import app.rx.analytics.AppEventType;

/**
 * Session id and session event type are read through separate getters.
 */
public interface SessionSource {

    String getSessionId();

    AppEventType getSessionInfo();
}
