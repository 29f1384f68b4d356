/*
 * Holds a single instance, built when the class loads, in INSTANCE.
 */
package http2;

public final class NoOpHolder {
    public final static NoOpHolder INSTANCE;
    static {
        INSTANCE = new NoOpHolder();
    }
}
