// p2.s_2, R8-merged in androidx.compose.runtime: d(message) is ComposerKt.composeRuntimeError,
// which throws (the default of a ComputedProvidableCompositionLocal calls it). Its f(...) belongs
// to derived-state internals that the tree holds as a copy, and is not bridged.
package p2;

import androidx.compose.runtime.ComposerKt;

public final class s_2 {
    private s_2() {
    }

    public static Void d(String message) {
        return ComposerKt.composeRuntimeError(message);
    }
}
