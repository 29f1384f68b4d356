/*
 * Single shared null element whose content text is "null", so the toString it inherits from
 * JsonScalar gives "null" too. It reports itself as not primitive, and serializer() returns
 * JsonNullSerializer, the same class its annotation names.
 */
package app.serial;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable(with = JsonNullSerializer.class)
public final class JsonNull extends JsonScalar {
    public static final JsonNull INSTANCE = new JsonNull();
    @Override
    public final boolean isPrimitive() { return false; }
    @Override
    public final String contentString() { return "null"; }

    public final KSerializer serializer() {
        return JsonNullSerializer.INSTANCE;
    }
}
