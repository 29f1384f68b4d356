package coroutine;

/**
 * Stands for kotlin.coroutines.jvm.internal.SuspendLambda (coroutine.SuspendBlock in the obfuscated
 * tree): the base class of the decompiled suspend lambdas. Written in Java because Kotlin code may
 * not extend the library's internal class.
 */
public abstract class SuspendBlock extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendBlock(int arity, kotlin.coroutines.Continuation<?> completion) {
        super(arity, castCompletion(completion));
    }

    @SuppressWarnings("unchecked")
    private static kotlin.coroutines.Continuation<Object> castCompletion(kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Object>) completion;
    }
}
