package app.init;

/**
 * Each get call constructs a new RetainedLifecycleImpl; no instance is kept.
 */
public final class ObjectFactory implements li.c_2 {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
