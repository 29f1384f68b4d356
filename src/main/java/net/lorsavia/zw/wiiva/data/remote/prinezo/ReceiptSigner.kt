package net.lorsavia.zw.wiiva.data.remote.prinezo

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException

/**
 * Interface for signing receipts before submission to PRINEZO.
 */
interface ReceiptSigner {

    /**
     * Sign a receipt.
     *
     * @param receipt The receipt to sign
     * @return The signed receipt
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    suspend fun signReceipt(receipt: Receipt): Receipt
}
