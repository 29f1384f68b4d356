package intrinsics;

/**
 * Stands for kotlin.coroutines.intrinsics.CoroutineSingletons (intrinsics.CoroutineSingletons in the obfuscated tree):
 * COROUTINE_SUSPENDED is the library's marker that a suspend function has suspended.
 */
public final class CoroutineSingletons {
    public static final kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED =
            kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

    private CoroutineSingletons() {
    }
}
