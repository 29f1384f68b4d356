// app.bridge2.FlowStates: compose-runtime top-level functions under readable names (the same class as p2.b_2, the bridge that each member hands on to).
package app.bridge2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowStates {
    private FlowStates() {}

    @SuppressWarnings("rawtypes")
    public static State collectState(StateFlow flow, Composer composer) {
        return p2.b_2.l(flow, composer);
    }
}
