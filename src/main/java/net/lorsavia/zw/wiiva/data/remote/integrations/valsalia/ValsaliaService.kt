package net.lorsavia.zw.wiiva.data.remote.integrations.valsalia

import net.lorsavia.zw.wiiva.data.dto.request.integrations.valsalia.ValsaliaTokenRequest
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaReceiptsResponse
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaTokenResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The Valsalia POS API (Retrofit, on the client that ValsaliaTokenInterceptor signs). Both calls
 * return Response, so a non-2xx reply comes back to the caller instead of throwing.
 */
interface ValsaliaService {

    /**
     * Trades an OAuth authorization code for tokens. The request is ValsaliaTokenRequest as JSON
     * (grant_type authorization_code); the reply is ValsaliaTokenResponseDto.
     */
    @POST("oauth/token")
    suspend fun requestToken(@Body request: ValsaliaTokenRequest): Response<ValsaliaTokenResponseDto>

    /**
     * One page of receipts, oldest bound created_at_min and newest created_at_max (ISO-8601). A
     * null parameter is left out of the query. The reply's cursor asks for the next page.
     */
    @GET("v1.0/receipts")
    suspend fun getReceipts(
        @Query("since_version") sinceVersion: String?,
        @Query("created_at_min") createdAtMin: String?,
        @Query("created_at_max") createdAtMax: String?,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?
    ): Response<ValsaliaReceiptsResponse>
}

/**
 * The code exchange in the form IntegrationRepository calls it: the four fields of the token
 * request.
 */
suspend fun ValsaliaService.exchangeAuthCode(
    clientId: String,
    clientSecret: String,
    code: String,
    redirectUri: String
): Response<ValsaliaTokenResponseDto> = requestToken(
    ValsaliaTokenRequest(clientId = clientId, clientSecret = clientSecret, code = code, redirectUri = redirectUri)
)
