// runtime.SnapshotStates: compose-runtime top-level functions under readable names (the same class as p2.b_2, the bridge that each member hands on to).
package runtime;

import androidx.compose.runtime.MutableState;

public final class SnapshotStates {
    private SnapshotStates() {}

    @SuppressWarnings("rawtypes")
    public static MutableState mutableStateOf(Object value) {
        return p2.b_2.t(value);
    }
}
