package app.receipt.ui

import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.repository.NetworkDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.data.dto.mapper.toDomain
import net.lorsavia.zw.wiiva.data.dto.request.IssueCertificateRequestDto
import net.lorsavia.zw.wiiva.data.remote.SecureFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceCertificate
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * The flow block that issues the device certificate for [csr] (CsrGenerationCoroutine and the
 * device repository AppConfig build it): it runs [issueCertificate] on the secure gateway service
 * that [networkDependencies] makes, and passes on what that emits.
 */
class CertificateIssueJob(
    private val networkDependencies: NetworkDependencies,
    private val csr: String,
    private val deviceId: Int,
    completion: Continuation<*>?
) : suspend (FlowCollector<ApiResult<DeviceCertificate>>) -> Unit {

    /** The secure gateway service, or null while the device is not activated. */
    private fun apiFactory(): SecureFiscalGatewayService? =
        networkDependencies.apiFactory() as SecureFiscalGatewayService?

    override suspend fun invoke(collector: FlowCollector<ApiResult<DeviceCertificate>>) =
        issueCertificate(deviceId, csr).collect(collector)

/**
 * ISSUE flow: emits loading, then the issued certificate or an error.
 */
suspend fun issueCertificate(deviceId: Int, deviceSerial: String): Flow<ApiResult<DeviceCertificate>> = flow {
    // Loading is emitted before the api lookup, so collectors see it even when the device is not
    // activated.
    emit(LoadingStatus())
    val api = apiFactory()
    // Code 0 marks failures that have no HTTP status.
    if (api == null) {
        emit(ErrorStatus(code = 0, message = "Device not activated - secure connection not available"))
        return@flow
    }
    // HttpException and IOException are caught before the general Exception, which would otherwise
    // take them and lose their specific messages.
    try {
        val response = api.issueCertificate(
            deviceId,
            IssueCertificateRequestDto(deviceSerial),
            "Server",
            "v1"
        )

        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                emit(Success(body.toDomain()))
            } else {
                emit(ErrorStatus(code = response.code(), message = "Empty response body"))
            }
        } else {
            val errorBody = response.errorBody()?.string() ?: "Unknown error"
            // Prefer the "detail" field of a JSON error body, else the raw body
            try {
                // When "detail" is absent, optString returns the raw body; a body that is not
                // JSON, including the "Unknown error" fallback, throws and is sent on unchanged.
                val msg = JSONObject(errorBody).optString("detail", errorBody)
                emit(
                    ErrorStatus(
                        code = response.code(),
                        message = msg
                    )
                )
            } catch (e: Exception) {
                emit(
                    ErrorStatus(
                        code = response.code(),
                        message = errorBody
                    )
                )
            }
        }
    } catch (e: HttpException) {
        emit(ErrorStatus(code = e.code(), message = e.message ?: "HTTP Error"))
    } catch (e: IOException) {
        emit(ErrorStatus(code = 0, message = "Network Error: ${e.message}"))
    } catch (e: Exception) {
        emit(ErrorStatus(code = 0, message = "Unknown Error: ${e.message}"))
    }
}
}
