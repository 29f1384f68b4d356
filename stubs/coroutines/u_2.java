package coroutines;

/**
 * Stands for kotlinx.coroutines.CoroutineExceptionHandler.Key (coroutines.u_2 in the obfuscated
 * tree): i is the key instance.
 */
public final class u_2 {
    public static final kotlinx.coroutines.CoroutineExceptionHandler.Key i = kotlinx.coroutines.CoroutineExceptionHandler.Key;

    private u_2() {
    }
}
