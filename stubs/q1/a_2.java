// Stands for androidx.compose.foundation.layout.internal.InlineClassHelperKt (foundation-layout
// 1.9.0), obfuscated q1.a_2: a is throwIllegalArgumentException (internal, public in bytecode).
package q1;

import androidx.compose.foundation.layout.internal.InlineClassHelperKt;

public final class a_2 {
    private a_2() {}

    public static void a(String message) {
        InlineClassHelperKt.throwIllegalArgumentException(message);
    }
}
