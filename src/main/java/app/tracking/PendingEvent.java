package app.tracking;

public class PendingEvent {
    public String payload;
    public int priority;
    /**
     * Starts at 1 for a new event from dispatch and grows by one per retry.
     */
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

    public void setPriority(int i) {
        this.priority = i;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public PendingEvent setAttempts(int i) {
        this.attempts = i;
        return this;
    }

    public PendingEvent(String str, int i, int i2) {
        this.payload = str;
        this.priority = i;
        this.attempts = i2;
    }
}
