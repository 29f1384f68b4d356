/*
 * Abstract root of the JSON element types, serialized with JsonElementSerializer, which its
 * companion also returns.
 */
package app.serial;

import kotlinx.serialization.Serializable;

@Serializable(with = JsonElementSerializer.class)
public abstract class JsonElement {
    public static final BaseCompanion Companion = new BaseCompanion();
}
