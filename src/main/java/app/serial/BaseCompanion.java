/*
 * Companion whose serializer() returns the shared JsonElementSerializer instance.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class BaseCompanion {

    public final KSerializer serializer() {
        return JsonElementSerializer.INSTANCE;
    }
}
