/*
 * Holds a single shared EmptyConfig instance that has no state.
 */
package app.json;

public final class EmptyConfig {
    public static final EmptyConfig INSTANCE = new EmptyConfig();
}
