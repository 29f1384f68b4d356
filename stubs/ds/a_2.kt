// Bridge: ds.a_2 is OkHttp's unreadable response body: it keeps the content type and length of a
// body whose bytes were taken away, and refuses to be read.
package ds

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

class a_2(private val mediaType: MediaType?, private val length: Long) : ResponseBody() {
    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long = length

    override fun source(): BufferedSource = throw IllegalStateException("Unreadable ResponseBody! These Response objects have bodies that are stripped:\n * Response.cacheResponse\n * Response.networkResponse\n * Response.priorResponse\n * EventSourceListener\n * WebSocketListener\n(It is safe to call contentType() and contentLength() on these response bodies.)")
}
