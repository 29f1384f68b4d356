/*
 * Empty abstract base with no members; IdleState2 extends it.
 */
package app.fiscal4;

public abstract class StatusState {
}
