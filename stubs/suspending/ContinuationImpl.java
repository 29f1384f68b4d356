package suspending;

/**
 * Stands for kotlin.coroutines.jvm.internal.ContinuationImpl (suspending.ContinuationImpl in the obfuscated tree): the
 * base class of the decompiled suspend-function state machines. Written in Java because Kotlin code
 * may not extend the library's internal class.
 */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(kotlin.coroutines.Continuation<?> completion) {
        super(castCompletion(completion));
    }

    @SuppressWarnings("unchecked")
    private static kotlin.coroutines.Continuation<Object> castCompletion(kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Object>) completion;
    }
}
