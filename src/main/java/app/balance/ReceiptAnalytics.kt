/*
 * Sends one Firebase Analytics "receipt_submitted" event per call, packing type, currency, total
 * and outcome into the event's parameter bundle.
 */
package app.balance

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class ReceiptAnalytics constructor(analytics: FirebaseAnalytics) {
    private val analytics: FirebaseAnalytics

    init {
        this.analytics = analytics
    }

    fun logReceipt(receiptType: String?, currency: String, totalAmount: Double, success: Boolean, errorType: String?) {
        val bundle = Bundle()
        bundle.putString("receipt_type", receiptType)
        bundle.putString("currency", currency)
        bundle.putDouble("total_amount", totalAmount)
        bundle.putBoolean("success", success)
        // error_type is left out entirely when null, so the event then carries no error parameter.
        if (errorType != null) {
            bundle.putString("error_type", errorType)
        }

        analytics.logEvent("receipt_submitted", bundle)
    }
}
