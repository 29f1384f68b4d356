/*
 * Records System.nanoTime() once, at class initialization, in START_NANOS; INDEX is zero.
 */
package app.clock;

public abstract class NanoClock {

    public static final int INDEX;

    public static final long START_NANOS;

    static {
        INDEX = 0;
        START_NANOS = System.nanoTime();
    }
}
