/*
 * Rebuilds the debit-items screen's navigation arguments from a Bundle, requiring the single
 * integer originalReceiptGlobalNo.
 */
package app.receipt4

import android.os.Bundle
import androidx.navigation.NavArgs

data class DebitItemsFragmentArgs(
  val originalReceiptGlobalNo: Int,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DebitItemsFragmentArgs {
      bundle.classLoader = DebitItemsFragmentArgs::class.java.classLoader
      // The key check matters because getInt returns 0 for an absent key, which would look like a
      // real value of 0.
      if (!bundle.containsKey("originalReceiptGlobalNo")) {
        throw IllegalArgumentException(
            "Required argument \"originalReceiptGlobalNo\" is missing and does not have an android:defaultValue"
        )
      }
      val originalReceiptGlobalNo = bundle.getInt("originalReceiptGlobalNo")
      return DebitItemsFragmentArgs(originalReceiptGlobalNo)
    }
  }
}
