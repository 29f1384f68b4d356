/*
 * Field-less ProcessState; equality is identity, so compare with INSTANCE.
 */
package app.fiscal4;

public final class FailedState extends ProcessState {
    public static final FailedState INSTANCE = new FailedState();
}
