package net.lorsavia.zw.wiiva.domain.model

/**
 * Represents the result of an integrated payment transaction
 */
sealed class IntegratedPaymentResult {
    
    /**
     * Payment was approved
     */
    data class Approved(
        val message: String? = null
    ) : IntegratedPaymentResult()
    
    /**
     * Payment was declined
     */
    data class Declined(
        val reason: String? = null
    ) : IntegratedPaymentResult()
    
    /**
     * Payment was cancelled
     */
    data object Cancelled : IntegratedPaymentResult()
    
    /**
     * An error occurred during payment processing
     */
    data class Error(
        val throwable: Throwable
    ) : IntegratedPaymentResult()
}
