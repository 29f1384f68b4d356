/*
 * Returns JsonExceptions.INSTANCE as the serializer this companion exposes.
 */
package fiscal.coroutines;

import kotlinx.serialization.KSerializer;

public final class SessionCompanion {

    public final KSerializer serializer() {
        return JsonExceptions.INSTANCE;
    }
}
