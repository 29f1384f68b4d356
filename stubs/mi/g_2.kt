// Bridge: mi.g_2 is io.github.jan.supabase.SupabaseClientImpl (supabase-kt 3.2.3), which Kotlin
// sees as the SupabaseClient it implements; g_2(config) builds it (f_2.java builds it).
// g = httpClient, and on it b(url, block) = request(url, block).
package mi

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.network.KtorSupabaseHttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse

typealias g_2 = SupabaseClient

fun g_2(config: f_2): SupabaseClient = config.build()

val SupabaseClient.g: KtorSupabaseHttpClient get() = httpClient

suspend fun KtorSupabaseHttpClient.b(url: String, builder: HttpRequestBuilder.() -> Unit): HttpResponse =
    request(url, builder)
