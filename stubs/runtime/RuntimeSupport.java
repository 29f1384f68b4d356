// runtime.RuntimeSupport: compose-runtime top-level functions under readable names (the same class as p2.b_2, the bridge that each member hands on to).
package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

public final class RuntimeSupport {
    private RuntimeSupport() {}

    @SuppressWarnings("rawtypes")
    public static void setProperty(Object value, Function2 block, Composer composer) {
        p2.b_2.x(value, block, composer);
    }

    @SuppressWarnings("rawtypes")
    public static MutableState stateOf(Object value) {
        return p2.b_2.t(value);
    }
}
