/*
 * Carries the receipt number argument for the credit items screen and rebuilds it from a
 * navigation Bundle, throwing IllegalArgumentException when the originalReceiptGlobalNo key is
 * absent.
 */
package app.receipt4

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreditItemsFragmentArgs(
    val originalReceiptGlobalNo: Int
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditItemsFragmentArgs {
            bundle.classLoader =
                CreditItemsFragmentArgs::class.java.classLoader
            val hasGlobalNo: Boolean
            hasGlobalNo = bundle.containsKey("originalReceiptGlobalNo")
            if (hasGlobalNo) {
                val globalNo: Int
                // getInt runs only after the key check, so a stored 0 counts as a real value, not
                // a missing one.
                globalNo = bundle.getInt("originalReceiptGlobalNo")
                return CreditItemsFragmentArgs(globalNo)
            }
            throw IllegalArgumentException("Required argument \"originalReceiptGlobalNo\" is missing and does not have an android:defaultValue")
        }
    }
}
