// Stands for androidx.compose.foundation.internal.InlineClassHelperKt (foundation 1.9.0), obfuscated
// o1.a_2: c is throwIllegalStateException, d is throwIllegalStateExceptionForNullCheck (the null
// check of checkPreconditionNotNull); internal, public in bytecode.
package o1;

import androidx.compose.foundation.internal.InlineClassHelperKt;

public final class a_2 {
    private a_2() {}

    public static void c(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
    }

    public static Void d(String message) {
        return InlineClassHelperKt.throwIllegalStateExceptionForNullCheck(message);
    }
}
