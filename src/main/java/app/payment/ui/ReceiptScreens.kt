package app.payment.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composable singletons that the tree names under app.payment.ui.ReceiptScreens and did not hold:
 * removeIconContent is the content of a payment row's remove button (PaymentSectionContent kind 3).
 */
object ReceiptScreens {
    @JvmField
    val removeIconContent: @Composable () -> Unit = { Icon(Icons.Filled.Delete, contentDescription = "Remove payment") }
}
