/*
 * A mutable record of one tracking payload with its priority and attempt count; the retry callback
 * in TrackingUtil raises both and queues the record again.
 */
package app.tracking;

public class PendingEvent {
    public String payload;
    public int priority;
    public int attempts;

    public int getPriority() {
        return this.priority;
    }
    public int getAttempts() {
        return this.attempts;
    }
    public String getPayload() {
        return this.payload;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public PendingEvent setAttempts(int attempts) {
        this.attempts = attempts;
        return this;
    }

    public PendingEvent(String payload, int priority, int attempts) {
        this.payload = payload;
        this.priority = priority;
        this.attempts = attempts;
    }
}
