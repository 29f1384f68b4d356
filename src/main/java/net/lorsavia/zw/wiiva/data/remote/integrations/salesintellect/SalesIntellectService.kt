package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect

import net.lorsavia.zw.wiiva.data.dto.request.integrations.salesintellect.SalesIntellectReceiptsRequest
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptsResponse
import app.sync.receipts.ApiResponse
import restannotations.Body
import restannotations.HttpRequest

interface SalesIntellectService {
    /**
     * The request goes as a body on a non-standard SEARCH call to v1.0/receipts.
     */
    @HttpRequest(hasBody = true, method = "SEARCH", path = "v1.0/receipts")
    suspend fun getReceipts(@Body request: SalesIntellectReceiptsRequest): ApiResponse<SalesIntellectReceiptsResponse>

    suspend fun testConnection(): ApiResponse<Unit>
}
