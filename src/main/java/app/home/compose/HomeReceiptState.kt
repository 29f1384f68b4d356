package app.home.compose

import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus

/**
 * The receipt lists of the home screen: today's receipts, the saved drafts, and the receipts that
 * still wait for the fiscal authority ([HomeSyncState.PENDING_STATUSES]).
 */
enum class HomeTab(val label: String) {
    TODAY("Today"),
    DRAFTS("Drafts"),
    PENDING("Pending"),
}

/**
 * How far the device's receipts are with the fiscal authority: how many wait to be submitted or
 * resolved, and how many drafts are kept.
 */
data class HomeSyncState(
    val pendingCount: Int = 0,
    val draftCount: Int = 0,
) {
    companion object {
        /** Issued but not fiscalised yet: validated, sent without an answer, or failed. */
        val PENDING_STATUSES = listOf(
            ReceiptStatus.VALIDATED,
            ReceiptStatus.PENDING,
            ReceiptStatus.UNKNOWN,
            ReceiptStatus.FAILED,
        )
    }
}
