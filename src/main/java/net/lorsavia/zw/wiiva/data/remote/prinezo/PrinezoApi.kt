package net.lorsavia.zw.wiiva.data.remote.prinezo

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse

interface PrinezoApi {
    /**
     * Success carries the server's response; failures carry the cause as an exception.
     */
    suspend fun submitReceipt(signedReceipt: Receipt, deviceId: Int): Result<SubmitReceiptResponse>
}
