/*
 * Pairs a string identifier with a long timestamp.
 */
package app.api.contracts;

public interface TimedIdentifier {
    long getTimestamp();
    String getId();
}
