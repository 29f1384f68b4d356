/*
 * Companion of JsonScalar; serializer() returns the shared JsonScalarSerializer instance.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class ValueCompanion {

    public final KSerializer serializer() {
        return JsonScalarSerializer.INSTANCE;
    }
}
