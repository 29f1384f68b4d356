/*
 * Class loading sets initialValue to 0 and builds two WrapperSuspendLambda instances, with labels
 * 0 and 1.
 */
package app.animation;

public abstract class LambdaHolder {
    public static final int initialValue;

    static {
        initialValue = 0;
        new WrapperSuspendLambda(3, 0, null);
        new WrapperSuspendLambda(3, 1, null);
    }
}
