package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect

import net.lorsavia.zw.wiiva.data.dto.request.integrations.salesintellect.SalesIntellectReceiptsRequest
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP

interface SalesIntellectService {
    /**
     * The request goes as a body on a non-standard SEARCH call to v1.0/receipts.
     */
    @HTTP(hasBody = true, method = "SEARCH", path = "v1.0/receipts")
    suspend fun getReceipts(@Body request: SalesIntellectReceiptsRequest): Response<SalesIntellectReceiptsResponse>

    /** The receipts resource, read with a plain GET and no request: its status tells whether the token is taken. */
    @GET("v1.0/receipts")
    suspend fun testConnection(): Response<Unit>
}
