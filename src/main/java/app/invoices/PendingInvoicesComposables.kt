package app.invoices

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Fixed pieces of the pending-invoices panel (ReceiptScreenLambda case 2). */
object PendingInvoicesComposables {
    /** The refresh button's icon. */
    val refreshIcon: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, contentDescription = "Refresh") }
}
