// com.google.android.gms.internal.measurement.e2_2: a holder of R8 outlines. o(hash, composer,
// hash, block) is the Compose Layout step that stores the composite key hash and applies
// ComposeUiNode.SetCompositeKeyHash to the node. g and h are steps of a generated hashCode
// (acc = (acc + field.hashCode()) * multiplier); k, l and m end a generated toString.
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

    public static int g(int acc, int multiplier, long value) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    public static int h(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    public static String k(StringBuilder builder, int value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String k(StringBuilder builder, long value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String l(StringBuilder builder, String value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String m(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
