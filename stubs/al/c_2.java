package al;

/**
 * Stands for kotlin.coroutines.jvm.internal.ContinuationImpl (al.c_2 in the obfuscated tree): the
 * base class of the decompiled suspend-function state machines. Written in Java because Kotlin code
 * may not extend the library's internal class.
 */
public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(kotlin.coroutines.Continuation<?> completion) {
        super(castCompletion(completion));
    }

    @SuppressWarnings("unchecked")
    private static kotlin.coroutines.Continuation<Object> castCompletion(kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Object>) completion;
    }
}
