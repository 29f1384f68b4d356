/*
 * Field-less ProcessState; equals is identity, so share INSTANCE.
 */
package app.fiscal4;

public final class SuccessState extends ProcessState {
    public static final SuccessState INSTANCE = new SuccessState();
}
