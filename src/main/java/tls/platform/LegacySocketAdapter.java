/*
 * ReflectionSocketAdapter subclass that adds nothing and passes its class straight to the
 * superclass constructor.
 */
package tls.platform;

public final class LegacySocketAdapter extends ReflectionSocketAdapter {
    public LegacySocketAdapter(Class cls) throws NoSuchMethodException {
        super(cls);
    }
}
