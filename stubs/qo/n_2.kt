package qo

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.util.pipeline.PipelineContext
import kotlin.coroutines.Continuation

/**
 * Stands for qo.n_2 of the obfuscated tree: the response interceptor that ktor's
 * defaultTransformers registers on the Parse phase for a client (the lambda class
 * DefaultTransformKt$defaultTransformers$2, which turns a response body into the type the call
 * asks for). The library's class is not public, so it is built by reflection and each call hands on
 * to it.
 */
class n_2(client: HttpClient, continuation: Continuation<*>?) :
    suspend (PipelineContext<HttpResponseContainer, HttpClientCall>, HttpResponseContainer) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private val interceptor =
        Class.forName("io.ktor.client.plugins.DefaultTransformKt\$defaultTransformers\$2")
            .getDeclaredConstructor(HttpClient::class.java, Continuation::class.java)
            .apply { isAccessible = true }
            .newInstance(client, continuation)
            as suspend (PipelineContext<HttpResponseContainer, HttpClientCall>, HttpResponseContainer) -> Unit

    override suspend fun invoke(context: PipelineContext<HttpResponseContainer, HttpClientCall>, container: HttpResponseContainer) =
        interceptor(context, container)
}
