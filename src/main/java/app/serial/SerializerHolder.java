/*
 * Holder whose serializer() returns the shared JsonArrayKind instance.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {

    public final KSerializer serializer() {
        return JsonArrayKind.INSTANCE;
    }
}
