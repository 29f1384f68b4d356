/*
 * Class initialization sets INDEX to zero and creates four separate ThreadLocal objects in a local
 * array.
 */
package app.clock;

public abstract class ThreadLocalPool {

    public static final int INDEX;

    static {
        INDEX = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal<>();
        }
    }
}
