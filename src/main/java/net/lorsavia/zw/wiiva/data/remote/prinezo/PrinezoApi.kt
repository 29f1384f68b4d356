package net.lorsavia.zw.wiiva.data.remote.prinezo

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

interface PrinezoApi {
    /**
     * Success carries no data; failures carry the cause as an exception.
     */
    suspend fun submitReceipt(signedReceipt: Receipt, deviceId: Int): Result<Unit>
}
