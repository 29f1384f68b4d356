package coroutines;

/** Stands for kotlinx.coroutines.Dispatchers (coroutines.Dispatchers in the obfuscated tree). */
public final class Dispatchers {
    /** Dispatchers.Default. */
    public static final kotlinx.coroutines.CoroutineDispatcher DEFAULT = kotlinx.coroutines.Dispatchers.getDefault();

    private Dispatchers() {
    }
}
