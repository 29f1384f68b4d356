/*
 * Returns the shared BroadcastJoinConfigSerializer singleton and keeps no state.
 */
package fiscal.coroutines;

import kotlinx.serialization.KSerializer;

public final class BroadcastJoinConfigCompanion {

    public final KSerializer serializer() {
        return BroadcastJoinConfigSerializer.INSTANCE;
    }
}
