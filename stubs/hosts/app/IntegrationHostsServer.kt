// Stand-in: the integrations' hosts (Sales Intellect, Valsalia), which can't be had here; an HTTP
// server on this machine that only the tests start.
package app

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import net.lorsavia.zw.wiiva.data.dto.request.integrations.valsalia.ValsaliaTokenRequest
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptsResponse
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaReceiptDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaReceiptsResponse
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaTokenResponseDto
import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.ReceiptsRequest

/**
 * The two integrations' hosts on this machine, for the tests, reading and writing the program's own
 * DTOs as its Moshi does. Sales Intellect: the receipts call (its JSON request in the body of a GET),
 * for the bearer token in [salesIntellectTokens]. Valsalia: the OAuth code exchange, for a code in
 * [valsaliaCodes] (what the browser login would have issued; each is used once), and the receipts
 * call, for a token it issued. Both list the receipts created within the request's window, a page of
 * `limit` at a time, the cursor naming the next one. Each request is kept in [requests].
 * `wiiva.salesintellect.url` and `wiiva.valsalia.url` point at it while it runs.
 */
class IntegrationHostsServer : AutoCloseable {
    data class Request(val method: String, val path: String, val query: String, val authorization: String?, val body: String)

    val requests = mutableListOf<Request>()
    val salesIntellectTokens = mutableSetOf<String>()
    val salesIntellectReceipts = mutableListOf<SalesIntellectReceiptDto>()
    val valsaliaCodes = mutableSetOf<String>()
    val valsaliaReceipts = mutableListOf<ValsaliaReceiptDto>()
    private val valsaliaTokens = mutableSetOf<String>()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun reset() = synchronized(this) {
        listOf(requests, salesIntellectTokens, salesIntellectReceipts, valsaliaCodes, valsaliaReceipts, valsaliaTokens).forEach { it.clear() }
    }

    private fun <T> page(receipts: List<T>, limit: Int, cursor: String?): Pair<List<T>, String?> {
        val from = cursor?.toInt() ?: 0
        val end = minOf(receipts.size, from + limit)
        return receipts.subList(from, end) to (if (end < receipts.size) end.toString() else null)
    }

    /** Sales Intellect's times are local "yyyy-MM-dd HH:mm:ss" (ISO with a T in receipts). */
    private fun salesIntellect(authorization: String?, body: String): Pair<Int, Any?> {
        if (authorization?.removePrefix("Bearer ") !in salesIntellectTokens) return 401 to null
        val request = moshi.adapter(ReceiptsRequest::class.java).fromJson(body)!!
        fun time(text: String?) = text?.replace('T', ' ')?.take(19)
        val found = salesIntellectReceipts.filter { time(it.receipt_date_time)!! in time(request.created_at_min)!!..time(request.created_at_max)!! }
        val (receipts, next) = page(found, request.limit ?: 50, request.cursor)
        return 200 to SalesIntellectReceiptsResponse(receipts, next)
    }

    private fun valsaliaToken(body: String): Pair<Int, Any?> {
        val request = moshi.adapter(ValsaliaTokenRequest::class.java).fromJson(body)!!
        if (request.grantType != "authorization_code" || !valsaliaCodes.remove(request.code)) return 400 to mapOf("error" to "invalid_grant")
        val token = UUID.randomUUID().toString().also { valsaliaTokens += it }
        return 200 to ValsaliaTokenResponseDto(token, UUID.randomUUID().toString(), 3600, "Bearer")
    }

    private fun valsaliaReceipts(authorization: String?, query: Map<String, String>): Pair<Int, Any?> {
        if (authorization?.removePrefix("Bearer ") !in valsaliaTokens) return 401 to null
        val window = Instant.parse(query.getValue("created_at_min"))..Instant.parse(query.getValue("created_at_max"))
        val (receipts, next) = page(valsaliaReceipts.filter { Instant.parse(it.created_at) in window }, query.getValue("limit").toInt(), query["cursor"])
        return 200 to ValsaliaReceiptsResponse(receipts, next)
    }

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val body = exchange.requestBody.readBytes().decodeToString()
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val (code, answer) = try {
            synchronized(this) {
                requests += Request(exchange.requestMethod, uri.path, uri.rawQuery.orEmpty(), authorization, body)
                when (uri.path) {
                    "/v1.0/receipts.php" -> salesIntellect(authorization, body)
                    "/oauth/token" -> valsaliaToken(body)
                    "/v1.0/receipts" -> valsaliaReceipts(authorization, query)
                    else -> 404 to null
                }
            }
        } catch (e: Exception) {
            400 to mapOf("error" to e.toString())
        }
        @Suppress("UNCHECKED_CAST")
        val bytes = answer?.let { (moshi.adapter(if (it is Map<*, *>) Map::class.java else it.javaClass) as com.squareup.moshi.JsonAdapter<Any>).toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes?.size?.toLong() ?: -1)
        exchange.responseBody.use { out -> bytes?.let { out.write(it) } }
    }

    private val previous = listOf("wiiva.salesintellect.url", "wiiva.valsalia.url").associateWith { System.getProperty(it) }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { serve(it) }
        start()
        System.setProperty("wiiva.salesintellect.url", "http://127.0.0.1:${address.port}")
        System.setProperty("wiiva.valsalia.url", "http://127.0.0.1:${address.port}/")
    }

    override fun close() {
        previous.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        server.stop(0)
    }
}
