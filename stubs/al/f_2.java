package al;

/**
 * Stands for kotlin.coroutines.jvm.internal.Boxing (al.f_2 in the obfuscated tree).
 */
public final class f_2 {
    private f_2() {
    }

    /** Boxing.boxInt. */
    public static Integer b(int value) {
        return kotlin.coroutines.jvm.internal.Boxing.boxInt(value);
    }
}
