/*
 * Returns the Holder singleton as this companion's serializer and keeps no state.
 */
package fiscal.coroutines;

import kotlinx.serialization.KSerializer;

public final class ClientConfigCompanionB {

    public final KSerializer serializer() {
        return Holder.INSTANCE;
    }
}
