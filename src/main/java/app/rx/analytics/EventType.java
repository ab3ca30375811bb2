/*
 * Three record categories, event, profile and dedupe, each exposing its string key.
 */
package app.rx.analytics;

public enum EventType {
    EVENT("event"),
    PROFILE("profile"),
    DEDUPE("dedupe");


    private String key;


    EventType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
