package app.print

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The ticket activity screen's composables (ReceiptComposables.kt) as the lowered callers name
 * them, with the composer and the changed-flags int in the order each caller passes them.
 */
object ReceiptComposables {
    @JvmStatic
    fun OrderDetailsScreen(order: PrintEventsViewModel2, onNavigateBack: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { app.print.OrderDetailsScreen(order, onNavigateBack) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @JvmStatic
    fun EmptyState(changed: Int, composer: Composer) {
        val content: @Composable () -> Unit = { app.print.EmptyState() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
