package app.print

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.bridge3.OrderSummaryRow

/**
 * The server tickets screen's composables (TicketComposables.kt) as the lowered callers name them,
 * each taking the composer and the changed-flags int last.
 */
object TicketComposables {
    @JvmStatic
    fun TicketsScreen(
        viewModel: PrintEventsViewModel,
        onNavigateBack: () -> Unit,
        onOpenTicket: (OrderSummaryRow) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = { app.print.TicketsScreen(viewModel, onNavigateBack, onOpenTicket) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** Bit 2 of [default] leaves [highlight] at its default, false. */
    @JvmStatic
    fun LabeledCount(label: String, count: Int, highlight: Boolean, composer: Composer, changed: Int, default: Int) {
        val isHighlighted = if (default and 4 != 0) false else highlight
        val content: @Composable () -> Unit = { app.print.LabeledCount(label, count, isHighlighted) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @JvmStatic
    fun Header(startCount: Int, changed: Int, composer: Composer) {
        val content: @Composable () -> Unit = { app.print.Header(startCount) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
