/*
 * Signs receipts by passing them to the repository's own signReceipt, which is reached through a
 * cast to ReceiptRepositoryImpl.
 */
package net.lorsavia.zw.wiiva.data.remote.prinezo

import app.repository.ReceiptRepositoryImpl
import app.prinezo.api.ReceiptRepository
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException

/**
 * Implementation of ReceiptSigner that delegates to ReceiptRepositoryImpl.
 */
class ReceiptSignerImpl(
    private val receiptRepository: ReceiptRepository
) : ReceiptSigner {

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    override suspend fun signReceipt(receipt: Receipt): Receipt {
        // The cast throws ClassCastException unless the injected repository is a
        // ReceiptRepositoryImpl.
        return (receiptRepository as ReceiptRepositoryImpl).signReceipt(receipt)
    }
}
