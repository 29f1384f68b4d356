package al;

/**
 * Stands for kotlin.coroutines.jvm.internal.SuspendLambda (al.i_2 in the obfuscated tree): the base
 * class of the decompiled suspend lambdas. Written in Java because Kotlin code may not extend the
 * library's internal class.
 */
public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public i_2(int arity, kotlin.coroutines.Continuation<?> completion) {
        super(arity, castCompletion(completion));
    }

    @SuppressWarnings("unchecked")
    private static kotlin.coroutines.Continuation<Object> castCompletion(kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Object>) completion;
    }
}
