package app.rx.analytics;

/**
 * Two states only, and unlike the other enums these carry no key string.
 */
public enum SessionState {

    STARTED, STOPPED
}
