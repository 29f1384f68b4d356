/*
 * Field-less StatusState; use the shared INSTANCE, since equals is identity.
 */
package app.fiscal4;

public final class IdleState2 extends StatusState {
    public static final IdleState2 INSTANCE = new IdleState2();
}
