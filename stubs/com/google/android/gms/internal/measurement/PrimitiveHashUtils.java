// com.google.android.gms.internal.measurement.PrimitiveHashUtils: a readable name that the tree gives
// to the R8 outline e2_2.o, the Compose Layout step that stores the composite key hash and applies
// ComposeUiNode.SetCompositeKeyHash to the node. Both spellings that the callers use are here.
package com.google.android.gms.internal.measurement;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class PrimitiveHashUtils {
    private PrimitiveHashUtils() {}

    @SuppressWarnings("rawtypes")
    public static void setCompositeKeyHash(int hash, Composer composer, int applied, Function2 block) {
        e2_2.o(hash, composer, applied, block);
    }

    @SuppressWarnings("rawtypes")
    public static void updateCompositeKeyHash(int hash, Composer composer, int applied, Function2 block) {
        setCompositeKeyHash(hash, composer, applied, block);
    }
}
