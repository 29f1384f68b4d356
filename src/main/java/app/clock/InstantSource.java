/*
 * Declares one method returning a Timestamp; ClockProvider.clock holds the implementation used.
 */
package app.clock;

public interface InstantSource {
    Timestamp currentInstant();
}
