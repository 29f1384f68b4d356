/*
 * Maps a receipt request to its DTO, posts it for one device through the secure service, and
 * returns the outcome instead of emitting it. A 2xx reply with a body becomes a Success holding
 * the domain response; an empty body or a failed call becomes an ErrorStatus with the HTTP code.
 */
package app.repository

import app.certificates.ErrorStatus
import app.certificates.Success
import net.lorsavia.zw.wiiva.data.dto.mapper.toDomain
import net.lorsavia.zw.wiiva.data.dto.mapper.toDto
import net.lorsavia.zw.wiiva.data.dto.request.SubmitReceiptRequestDto
import net.lorsavia.zw.wiiva.data.dto.response.SubmitReceiptResponseDto
import net.lorsavia.zw.wiiva.data.remote.SecureFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptRequest

class SubmitReceiptContinuation(
    private val request: SubmitReceiptRequest, private val service: SecureFiscalGatewayService, private val deviceId: Int,
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        val dto: SubmitReceiptRequestDto = request.toDto()
        val p = service.submitReceipt(deviceId, dto, "Server", "v1")
        // Exceptions from the network call are not caught here and propagate to whoever invokes
        // this block.
        return when { p.isSuccessful -> { val b: SubmitReceiptResponseDto? = p.body(); if (b != null) Success(b.toDomain()) else ErrorStatus(p.code(), "Empty response body") }
            else -> ErrorStatus(p.code(), p.errorBody()?.string() ?: "Unknown error")
        }
    }
}
