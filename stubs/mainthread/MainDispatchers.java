package mainthread;

/** Stands for kotlinx.coroutines.Dispatchers' Main (mainthread.MainDispatchers in the obfuscated tree): main is Dispatchers.Main. */
public final class MainDispatchers {
    public static final kotlinx.coroutines.MainCoroutineDispatcher main = kotlinx.coroutines.Dispatchers.getMain();

    private MainDispatchers() {
    }
}
