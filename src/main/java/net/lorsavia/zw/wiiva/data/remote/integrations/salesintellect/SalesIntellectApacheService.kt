/*
 * Fetches receipts over HTTP with a blocking Apache client, sending the ReceiptsRequest as a JSON
 * body and parsing the reply into SalesIntellectReceiptsResponse. getReceipts returns Success with
 * the parsed reply. Otherwise it returns ErrorStatus holding the HTTP code for non-2xx replies, or
 * -1 for failures that have no status.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import org.apache.hc.core5.http.ContentType
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptsResponse
import java.net.URI
import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient
import org.apache.hc.core5.http.io.entity.StringEntity
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success

class SalesIntellectApacheService(
    private val client: CloseableHttpClient,
    private val moshi: Moshi,
    private val baseUrl: String,
    private val tokenProvider: () -> String
) {
    @OptIn(ExperimentalStdlibApi::class)
    private val reqAdapter: JsonAdapter<ReceiptsRequest> = moshi.adapter<ReceiptsRequest>()

    @OptIn(ExperimentalStdlibApi::class)
    private val respAdapter: JsonAdapter<SalesIntellectReceiptsResponse> =
        moshi.adapter<SalesIntellectReceiptsResponse>()

    fun getReceipts(request: ReceiptsRequest): ApiResult<SalesIntellectReceiptsResponse> = try {
        // The path starts with a slash, so baseUrl is joined without one.
        val url = baseUrl + "/v1.0/receipts.php"
        val jsonBody = reqAdapter.toJson(request)

        // The anonymous subclass yields a GET request that still carries the JSON entity set on
        // the next line.
        val httpReq = object : HttpUriRequestBase("GET", URI.create(url)) {}
        httpReq.entity = StringEntity(jsonBody, ContentType.APPLICATION_JSON)
        httpReq.addHeader("Accept", "application/json")
        // tokenProvider is called on every request, so each call picks up the current token.
        httpReq.addHeader("Authorization", "Bearer ${tokenProvider()}")

        client.execute(httpReq).use { resp ->
            val code = resp.code
            // A missing entity gives an empty body; readText decodes the stream as UTF-8.
            val body = resp.entity?.content?.bufferedReader()?.readText() ?: ""

            if (code !in 200..299) {
                return ErrorStatus(code, "SalesIntellect API error: $body")
            }

            // Malformed or empty text makes the parse throw, which ends in the catch; only a
            // literal JSON null yields null here.
            val parsed = respAdapter.fromJson(body)
            if (parsed == null) {
                return ErrorStatus(-1, "Empty/invalid JSON from SalesIntellect")
            }

            return Success(parsed)
        }
    } catch (e: Exception) {
        ErrorStatus(-1, e.message ?: "Network error occurred")
    }
}
