/*
 * Single shared idle PollingState; with equals not overridden, compare it by identity with
 * INSTANCE.
 */
package app.fiscal4;

public final class IdleState extends PollingState {
    public static final IdleState INSTANCE = new IdleState();
}
