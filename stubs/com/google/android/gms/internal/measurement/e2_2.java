// com.google.android.gms.internal.measurement.e2_2: a holder of R8 outlines. Only the Compose one
// is here: o(hash, composer, hash, block) is the Layout step that stores the composite key hash
// and applies ComposeUiNode.SetCompositeKeyHash to the node.
package com.google.android.gms.internal.measurement;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class e2_2 {
    private e2_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void o(int hash, Composer composer, int applied, Function2 block) {
        composer.updateRememberedValue(hash);
        composer.apply(applied, block);
    }

    // g(acc, multiplier, value): the step of a generated hashCode that folds in a Long field,
    // acc = (acc + value.hashCode()) * multiplier.
    public static int g(int acc, int multiplier, long value) {
        return (acc + Long.hashCode(value)) * multiplier;
    }
}
