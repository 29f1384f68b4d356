/*
 * Gives callers the shared HeartbeatSerializer singleton and holds no per-instance state.
 */
package fiscal.coroutines;

import kotlinx.serialization.KSerializer;

public final class HeartbeatCompanion {

    public final KSerializer serializer() {
        return HeartbeatSerializer.INSTANCE;
    }
}
