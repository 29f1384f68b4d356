/*
 * Single shared completed PollingResult; with equals not overridden, compare it by identity with
 * INSTANCE.
 */
package app.fiscal4;

public final class CompletedState extends PollingResult {
    public static final CompletedState INSTANCE = new CompletedState();
}
