/*
 * Hands out the shared StatusSerializer singleton and holds no state.
 */
package fiscal.coroutines;

import kotlinx.serialization.KSerializer;

public final class StatusCompanion {

    public final KSerializer serializer() {
        return StatusSerializer.INSTANCE;
    }
}
