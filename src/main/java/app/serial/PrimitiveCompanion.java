/*
 * Companion whose serializer() returns the shared JsonObjectKind instance.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class PrimitiveCompanion {

    public final KSerializer serializer() {
        return JsonObjectKind.INSTANCE;
    }
}
