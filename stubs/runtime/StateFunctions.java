// runtime.StateFunctions: compose-runtime top-level functions under readable names (the same class as p2.b_2, the bridge that each member hands on to).
package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

public final class StateFunctions {
    private StateFunctions() {}

    @SuppressWarnings("rawtypes")
    public static void launchEffect(Object key, Function2 block, Composer composer) {
        p2.b_2.f(key, block, composer);
    }

    @SuppressWarnings("rawtypes")
    public static MutableState newState(Object value) {
        return p2.b_2.t(value);
    }

    @SuppressWarnings("rawtypes")
    public static State collectState(StateFlow flow, Composer composer) {
        return p2.b_2.l(flow, composer);
    }
}
