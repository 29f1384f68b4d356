/*
 * Hands callers the single shared ChannelSerializer instance and holds no state.
 */
package fiscal.coroutines;

import kotlinx.serialization.KSerializer;

public final class ChannelCompanion {

    public final KSerializer serializer() {
        return ChannelSerializer.INSTANCE;
    }
}
