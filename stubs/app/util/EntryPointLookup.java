// app.util.EntryPointLookup: dagger.hilt.EntryPoints; get(entryPoint, component) is
// EntryPoints.get(component, entryPoint).
package app.util;

import dagger.hilt.EntryPoints;

public final class EntryPointLookup {
    private EntryPointLookup() {}

    public static <T> T get(Class<T> entryPoint, Object component) {
        return EntryPoints.get(component, entryPoint);
    }
}
