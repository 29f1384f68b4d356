package kotlin.jvm.internal;

/**
 * Stands for kotlin.jvm.internal.AdaptedFunctionReference (kotlin.jvm.internal.a_2 in the
 * obfuscated tree), the base of an adapted function reference. Its constructor takes the arguments
 * in the order the tree passes them, and i is the bound receiver (the library's receiver field).
 * Written in Java because Kotlin code may not declare classes in the kotlin package.
 */
public class a_2 extends AdaptedFunctionReference {
    protected final Object i;

    public a_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
        this.i = receiver;
    }
}
