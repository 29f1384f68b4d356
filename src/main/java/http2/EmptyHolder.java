/*
 * Exposes one eagerly created shared instance through INSTANCE.
 */
package http2;

public final class EmptyHolder {
    public final static EmptyHolder INSTANCE;
    static {
        INSTANCE = new EmptyHolder();
    }
}
