package zk;

/**
 * Stands for kotlin.coroutines.intrinsics.CoroutineSingletons (zk.a_2 in the obfuscated tree):
 * COROUTINE_SUSPENDED is the library's marker that a suspend function has suspended.
 */
public final class a_2 {
    public static final kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED =
            kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

    private a_2() {
    }
}
