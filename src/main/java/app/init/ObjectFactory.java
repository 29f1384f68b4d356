package app.init;

/**
 * Each get call constructs a new hi.h_2; no instance is kept.
 */
public final class ObjectFactory implements li.c_2 {
    @Override
    public final Object get() {
        return new hi.h_2();
    }
}
