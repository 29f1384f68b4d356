/*
 * Returns the shared ClientConfigSerializer singleton and carries no state of its own.
 */
package fiscal.coroutines;

import kotlinx.serialization.KSerializer;

public final class ClientConfigCompanion {

    public final KSerializer serializer() {
        return ClientConfigSerializer.INSTANCE;
    }
}
