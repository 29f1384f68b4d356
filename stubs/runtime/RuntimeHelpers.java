// runtime.RuntimeHelpers: compose-runtime top-level functions under readable names (the same class as p2.b_2, the bridge that each member hands on to).
package runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class RuntimeHelpers {
    private RuntimeHelpers() {}

    @SuppressWarnings("rawtypes")
    public static void set(Object value, Function2 block, Composer composer) {
        p2.b_2.x(value, block, composer);
    }
}
