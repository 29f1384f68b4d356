package zl;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

/**
 * Stands for kotlin-reflect's Annotations.Companion (zl.g_2 in the obfuscated tree): a is
 * Annotations.EMPTY. Written in Java, which reads the library's Companion field.
 */
public final class g_2 {
    public static final Annotations a = Annotations.Companion.getEMPTY();

    private g_2() {
    }
}
