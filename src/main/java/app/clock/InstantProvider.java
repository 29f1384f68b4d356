/*
 * Declares one operation that turns the implementing object into a Timestamp.
 */
package app.clock;

public interface InstantProvider {
    Timestamp toInstant();
}
