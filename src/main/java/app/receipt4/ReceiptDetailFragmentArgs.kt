/*
 * Turns the receipt detail screen's navigation Bundle into a typed receiptId, refusing any bundle
 * without one.
 */
package app.receipt4

import android.os.Bundle
import navigation.FragmentArguments

data class ReceiptDetailFragmentArgs(
    val receiptId: Long
) : FragmentArguments {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiptDetailFragmentArgs {
            bundle.setClassLoader(ReceiptDetailFragmentArgs::class.java.classLoader)
            // Checked first because getLong returns 0 for a missing key, which would pass silently
            // as an id.
            if (!bundle.containsKey("receiptId")) {
                throw IllegalArgumentException("Required argument \"receiptId\" is missing and does not have an android:defaultValue")
            }
            val receiptId: Long = bundle.getLong("receiptId")
            return ReceiptDetailFragmentArgs(receiptId)
        }
    }
}
