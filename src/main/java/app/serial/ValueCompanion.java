package app.serial;

import bp.KSerializer;

public final class ValueCompanion {

    /**
     * Always returns the scalar serializer named in JsonScalar's annotation.
     */
    public final KSerializer serializer() {
        return JsonScalarSerializer.INSTANCE;
    }
}
