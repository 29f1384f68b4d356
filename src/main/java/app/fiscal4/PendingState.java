/*
 * Single shared pending PollingResult; with equals not overridden, compare it by identity with
 * INSTANCE.
 */
package app.fiscal4;

public final class PendingState extends PollingResult {
    public static final PendingState INSTANCE = new PendingState();
}
