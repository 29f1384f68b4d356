package continuations;

/**
 * Stands for kotlin.coroutines.jvm.internal.ContinuationImpl (continuations.Continuation in the obfuscated
 * tree, where the decompiled suspend-function state machines extend it). Written in Java because
 * Kotlin code may not extend the library's internal class.
 */
public abstract class Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Continuation(kotlin.coroutines.Continuation<?> completion) {
        super(castCompletion(completion));
    }

    @SuppressWarnings("unchecked")
    private static kotlin.coroutines.Continuation<Object> castCompletion(kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Object>) completion;
    }
}
