/*
 * Abstract scalar element whose subclasses supply content text and a primitive flag. toString
 * returns the content text unchanged, and the companion returns JsonScalarSerializer.
 */
package app.serial;

import kotlinx.serialization.Serializable;

@Serializable(with = JsonScalarSerializer.class)
public abstract class JsonScalar extends JsonElement {

    public static final ValueCompanion Companion =
            new ValueCompanion();

    public abstract String contentString();

    public abstract boolean isPrimitive();

    @Override
    public String toString() {
        return contentString();
    }
}
