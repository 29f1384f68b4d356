// Bridge: mi.e_2 is io.github.jan.supabase.SupabaseClientBuilder (supabase-kt 3.2.3) as the
// inlined createSupabaseClient {} fills it: c = defaultSerializer, b = useHTTPS, f = httpEngine,
// a = httpConfigOverrides, d = coroutineDispatcher, g = accessToken, e = the installed plugins;
// a(provider, config) = install(provider, config), with the plugin's setup.
package mi

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.SupabaseSerializer
import io.github.jan.supabase.plugins.SupabasePlugin
import io.github.jan.supabase.plugins.SupabasePluginProvider
import io.github.jan.supabase.serializer.KotlinXSerializer
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class e_2 {
    @JvmField var c: SupabaseSerializer = KotlinXSerializer()
    @JvmField var b: Boolean = true
    @JvmField var f: HttpClientEngine? = null
    @JvmField val a: MutableList<HttpClientConfig<*>.() -> Unit> = mutableListOf()
    @JvmField var d: CoroutineDispatcher = Dispatchers.Default
    @JvmField var g: (suspend () -> String?)? = null
    @JvmField val e: MutableMap<String, (SupabaseClient) -> SupabasePlugin<*>> = linkedMapOf()

    fun <C, P : SupabasePlugin<C>> a(provider: SupabasePluginProvider<C, P>, init: Any?) {
        @Suppress("UNCHECKED_CAST")
        val configure = (init as? (C) -> Unit) ?: {}
        val config = provider.createConfig { configure(this) }
        // install() also runs the plugin's setup, which may add to the HTTP config (Realtime
        // installs Ktor's WebSockets); that addition is carried over into this builder's list.
        val setup = SupabaseClientBuilder::class.java.getConstructor(String::class.java, String::class.java)
            .newInstance("https://setup.invalid", "")
        provider.setup(setup, config)
        @Suppress("UNCHECKED_CAST")
        a += SupabaseClientBuilder::class.java.getDeclaredField("httpConfigOverrides")
            .apply { isAccessible = true }.get(setup) as List<HttpClientConfig<*>.() -> Unit>
        e[provider.key] = { client -> provider.create(client, config) }
    }
}
