package app.pipeline2

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save
import io.ktor.client.plugins.ALLOWED_FOR_REDIRECT
import io.ktor.client.plugins.LOGGER
import io.ktor.client.plugins.RESPONSE_BODY_SAVED
import io.ktor.client.plugins.SKIP_SAVE_BODY
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.TransformResponseBodyContext
import io.ktor.client.plugins.handleCall
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.content.NullBody
import app.pipeline2.PipelineContext
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Library code that R8 had merged into PipelineLambda, moved out whole (kinds 0 to 8): the HTTP
 * client's receive, save-body, redirect and response-transform interceptors (kinds 0, 5 to 8) and
 * the flow combine wrappers that emit a transform's result (kinds 1 to 4). Private or internal
 * library code that no bridge serves; it stays out of the build.
 */
@Suppress("UNCHECKED_CAST")
internal class LibraryPipelineLambdas(
    private val variant: Int,
    private val captured: Any?
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? = when (variant) {

        0 -> {
            // Runs the receive pipeline for the sent call and passes the call on.
            val context = first as PipelineContext<Any, HttpClientCall>
            val call = second
            check(call is HttpClientCall) {
                "Error: HttpClientCall expected, but found $call(${call!!::class})."
            }
            // The response goes through the receive pipeline and is set on the call before the
            // call is passed on.
            val response = (captured as HttpClient).receivePipeline.execute(Unit, call.response)
            call.setResponse(response)
            context.proceedWith(call)
            Unit
        }

        1 -> {
            val collector = first as FlowCollector<Any?>
            collector.emit((captured as suspend (Any?) -> Any?)(second))
            Unit
        }

        2 -> {
            val collector = first as FlowCollector<Any?>
            // The array needs at least three entries; extra entries are ignored.
            val args = second as Array<*>
            collector.emit((captured as suspend (Any?, Any?, Any?) -> Any?)(args[0], args[1], args[2]))
            Unit
        }

        3 -> {
            val collector = first as FlowCollector<Any?>
            // The array needs at least four entries.
            val args = second as Array<*>
            collector.emit(
                (captured as suspend (Any?, Any?, Any?, Any?) -> Any?)(args[0], args[1], args[2], args[3])
            )
            Unit
        }

        4 -> {
            val collector = first as FlowCollector<Any?>
            // The array needs at least two entries.
            val args = second as Array<*>
            collector.emit((captured as suspend (Any?, Any?) -> Any?)(args[0], args[1]))
            Unit
        }

        5 -> {
            val context = first as PipelineContext<HttpResponse, Unit>
            val response = second as HttpResponse
            val result = (captured as suspend (HttpResponse) -> HttpResponse?)(response)
            // A null result leaves the subject unchanged for later interceptors.
            if (result != null) {
                context.proceedWith(result)
            }
            Unit
        }

        6 -> {
            // Saves the response body unless the call is marked to skip it.
            val context = first as PipelineContext<HttpResponse, Unit>
            val response = second as HttpResponse
            val call = response.call
            val attributes = call.attributes
            if (attributes.contains(SKIP_SAVE_BODY)) {
                if (LOGGER.isTraceEnabled) {
                    LOGGER.trace("Skipping body saving for ${call.request.url}")
                }
            } else {
                // The raw channel is cancelled in finally, whether save succeeds or throws; a
                // failed cancel is only logged.
                val savedResponse = try {
                    if (LOGGER.isTraceEnabled) {
                        LOGGER.trace("Saving body for ${call.request.url}")
                    }
                    call.save().response
                } finally {
                    runCatching { response.rawContent.cancel() }
                        .onFailure { LOGGER.debug("Failed to cancel response body", it) }
                }
                // The flag is set only after a successful save.
                attributes.put(RESPONSE_BODY_SAVED, Unit)
                context.proceedWith(savedResponse)
            }
            Unit
        }

        7 -> {
            val sender = first as Send.Sender
            val request = second as HttpRequestBuilder
            val call = sender.proceed(request)
            // Methods outside ALLOWED_FOR_REDIRECT return the first call unchanged and are never
            // followed.
            if (!ALLOWED_FOR_REDIRECT.contains(call.request.method)) {
                call
            } else {
                val client = (captured as ClientPluginBuilder<*>).client
                sender.handleCall(request, call, client)
            }
        }

        8 -> {
            val context = first as PipelineContext<HttpResponseContainer, HttpClientCall>
            val container = context.subject
            val typeInfo = container.expectedType
            val content = container.response
            // Only channel bodies are transformed; any other content passes on untouched.
            if (content is ByteReadChannel) {
                val transform =
                    captured as suspend TransformResponseBodyContext.(HttpResponse, ByteReadChannel, TypeInfo) -> Any?
                val result = transform(TransformResponseBodyContext(), context.context.response, content, typeInfo)
                // A null result means the transform declined, so the container stays as it was.
                if (result != null) {
                    // Any other result must be NullBody or match the expected type, or an
                    // IllegalStateException is thrown.
                    check(result is NullBody || typeInfo.type.isInstance(result)) {
                        "transformResponseBody returned $result but expected value of type $typeInfo"
                    }
                    context.proceedWith(HttpResponseContainer(typeInfo, result))
                }
            }
            Unit
        }

        else -> throw IllegalArgumentException("LibraryPipelineLambdas kind $variant")
    }
}
