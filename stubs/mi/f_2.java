// Bridge: mi.f_2 is io.github.jan.supabase.SupabaseClientConfig (supabase-kt 3.2.3):
// f_2(url, defaultLogLevel, networkConfig, serializer, dispatcher, accessToken, plugins); the
// access token is the builder's suspend () -> String? (a Function1 over its continuation).
// The project key is not in the code that builds the client: it is read from the setting
// "wiiva.supabase.key" (a system property). The OS information is the library's own. The
// library keeps the class internal to Kotlin, so it is built here, in Java.
package mi;

import io.github.jan.supabase.OSInformation;
import io.github.jan.supabase.SupabaseClient;
import io.github.jan.supabase.SupabaseClientImpl;
import io.github.jan.supabase.SupabaseClientConfig;
import io.github.jan.supabase.SupabaseSerializer;
import io.github.jan.supabase.logging.LogLevel;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;

public final class f_2 {
    public final SupabaseClientConfig config;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public f_2(String supabaseUrl, LogLevel defaultLogLevel, h_2 networkConfig, SupabaseSerializer serializer,
               CoroutineDispatcher dispatcher, Object accessToken, Map plugins) {
        config = new SupabaseClientConfig(supabaseUrl, System.getProperty("wiiva.supabase.key", ""),
                defaultLogLevel, networkConfig.config, serializer, dispatcher, (Function1) accessToken, plugins,
                OSInformation.Companion.getCURRENT());
    }

    /** The client that this configuration makes (the library's SupabaseClientImpl). */
    public SupabaseClient build() {
        return new SupabaseClientImpl(config);
    }
}
