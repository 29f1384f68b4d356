// Bridge: mi.h_2 is io.github.jan.supabase.SupabaseNetworkConfig (supabase-kt 3.2.3):
// h_2(useHTTPS, httpEngine, httpConfigOverrides), with the builder's default request timeout of
// ten seconds. The library keeps the class internal to Kotlin, so it is built here, in Java,
// through its private constructor.
package mi;

import io.github.jan.supabase.SupabaseNetworkConfig;
import io.ktor.client.engine.HttpClientEngine;
import java.util.List;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class h_2 {
    public final SupabaseNetworkConfig config;

    public h_2(boolean useHTTPS, HttpClientEngine httpEngine, List<?> httpConfigOverrides) {
        long requestTimeout = DurationKt.toDuration(10, DurationUnit.SECONDS);
        try {
            java.lang.reflect.Constructor<SupabaseNetworkConfig> constructor = SupabaseNetworkConfig.class
                    .getDeclaredConstructor(boolean.class, HttpClientEngine.class, List.class, long.class);
            constructor.setAccessible(true);
            config = constructor.newInstance(useHTTPS, httpEngine, httpConfigOverrides, requestTimeout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
